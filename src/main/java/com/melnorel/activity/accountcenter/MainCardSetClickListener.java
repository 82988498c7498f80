/*
 * Submit handler that reads the card at the activity's selectedIndex from bankList and sends its
 * remark, the bank code, to requestSetMainCard; selectedIndex must be a valid position in
 * bankList.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

import com.talrolor.pay.util.OrderInfo;

/**
* * 提交用户选中的卡。
*/
final class MainCardSetClickListener implements View.OnClickListener {
	final ShortcutMainCardSetActivity activity;

	MainCardSetClickListener(ShortcutMainCardSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrderInfo bankInfo = (OrderInfo) activity.bankList.get(activity.selectedIndex);
		ShortcutMainCardSetActivity.requestSetMainCard(activity, bankInfo.getRemark());
	}
}
