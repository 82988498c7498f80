/*
 * Checks the payment password length, then submits the trimmed password and amount, but only when
 * no request is already in flight.
 */
package com.melnorel.activity.accountcenter;

import android.graphics.Color;
import android.view.View;

import com.talrolor.pay.util.UiHelper;

/**
 * 提交点击事件
 */
final class SubmitClickListener implements View.OnClickListener {
	
	final ChangePayLimitActivity activity;
	SubmitClickListener(ChangePayLimitActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		int errorCode = UiHelper.checkPasswordLength(activity.newPswEdit.getText().toString());
		// Codes 2 and -1 show a red message and stop. Code 1 clears the message, then submits like
		// every other code.
		if (errorCode == 2 || errorCode == -1) {
			activity.limitInfoText2.setText("支付密码只能是6位数字组合");
			activity.limitInfoText2.setTextColor(Color.RED);
		} else {
			if (errorCode == 1) {
				activity.limitInfoText2.setText("");
			}
			// The requesting flag blocks a second submit until ResponseHandler clears it on reply.
			if (!activity.appConfig.isRequesting()) {
				activity.appConfig.setRequesting(true);
				activity.submitPayLimit(activity.newPswEdit.getText().toString().trim(),
						activity.payLimitEdit.getText().toString().trim());
			}
		}
	}
}
