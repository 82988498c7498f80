/*
 * Checks the payment password on focus loss and ignores an empty field. A length other than six
 * shows a red warning and disables confirm. Exactly six enables confirm only when flag is 1, which
 * AmountFocusListener2 sets after it accepts the amount.
 */
package com.melnorel.activity.accountcenter;

import android.graphics.Color;
import android.view.View;

/**
 * 支付密码焦点变化监听事件
 */
final class PayPswFocusListener implements View.OnFocusChangeListener {
	final ChangePayLimitActivity activity;
	PayPswFocusListener(ChangePayLimitActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus == false&&!activity.newPswEdit.getText().toString().trim().equals("")) {
			if (activity.newPswEdit.getText().toString().trim().length() != 6) {
				activity.limitInfoText2.setText("支付密码位数不足，请输入6位数字的任意组合");
				activity.limitInfoText2.setTextColor(Color.RED);
				activity.confirmButton.setEnabled(false);
			} else {
				if (activity.flag == 1) {
					activity.confirmButton.setEnabled(true);
				}
			}
		}
	}
}
