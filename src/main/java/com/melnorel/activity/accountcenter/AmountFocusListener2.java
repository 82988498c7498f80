/*
 * Checks the payment-limit amount each time its field gains or loses focus, and stores the outcome
 * in the activity's shared flag (1 when accepted, 0 when not). PayPswFocusListener reads that flag
 * before it enables confirm. UiHelper.checkAmount runs on the untrimmed text with a ceiling of
 * 9999999.99.
 */
package com.melnorel.activity.accountcenter;

import android.graphics.Color;
import android.view.View;

import com.talrolor.pay.util.UiHelper;

/**
 * 支付金额焦点变化监听事件
 */
final class AmountFocusListener2 implements View.OnFocusChangeListener {
	final ChangePayLimitActivity activity;
	AmountFocusListener2(ChangePayLimitActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		int errorCode = UiHelper.checkAmount(activity.payLimitEdit.getText().toString(),
				Float.valueOf("9999999.99"));
		if (hasFocus == false) {
			// On focus loss, only code 0 writes a red prompt. Codes 2, 3 and 4 keep whatever
			// message AmountTextWatcher already showed.
			if (errorCode == 0) {
				activity.limitInfoText.setText("请输入支付限额");
				activity.limitInfoText.setTextColor(Color.RED);
				activity.flag = 0;
				activity.confirmButton.setEnabled(false);
			} else if (errorCode == 2) {
				activity.flag = 0;
				activity.confirmButton.setEnabled(false);
			} else if (errorCode == 3) {
				activity.flag = 0;
				activity.confirmButton.setEnabled(false);
			} else if (errorCode == 4) {
				activity.flag = 0;
				activity.confirmButton.setEnabled(false);
			} else {
				activity.limitInfoText.setText("");
				activity.flag = 1;
			}
		} else {
			if (errorCode == 0 || errorCode == 2 || errorCode == 3) {
				activity.flag = 0;
				activity.confirmButton.setEnabled(false);
			} else {
				activity.flag = 1;
			}
		}
	}
}
