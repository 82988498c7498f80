/*
 * Caches the radio button and two text views of one card row as the row's tag, so
 * BankCardRadioAdapter can rebind without repeated lookups.
 */
package com.melnorel.activity.accountcenter;

import android.widget.RadioButton;
import android.widget.TextView;

/**
* 缓存列表项中的控件，避免频繁查找
*/
public final class BankCardViewHolder {
	final ShortcutMainCardSetActivity activity;
	RadioButton bankOption;
	TextView accountInfo;
	TextView companyInfo;

	public BankCardViewHolder(ShortcutMainCardSetActivity activity) {
		this.activity = activity;
	}
}
