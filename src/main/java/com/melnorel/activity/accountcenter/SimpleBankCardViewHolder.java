/*
 * Row cache for SimpleBankCardAdapter holding the two text views of one card row; the
 * package-visible constructor ignores its byte argument.
 */
package com.melnorel.activity.accountcenter;

import android.widget.TextView;

/**
* 缓存列表项中的控件，避免频繁查找
*/
final class SimpleBankCardViewHolder {
	final ShortcutPaymentManageActivity activity;

	TextView accountInfo;
	TextView companyInfo;

	private SimpleBankCardViewHolder(ShortcutPaymentManageActivity activity) {
		this.activity = activity;
	} 

	SimpleBankCardViewHolder(ShortcutPaymentManageActivity activity, byte b) {
		this(activity);
	}
}
