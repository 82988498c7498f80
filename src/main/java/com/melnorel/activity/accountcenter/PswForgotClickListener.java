package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * 忘记支付密码点击事件
 */
final class PswForgotClickListener implements View.OnClickListener {
	final ChangePayPswActivity activity;
	PswForgotClickListener(ChangePayPswActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// Starts the reset-password check for the account number held in appConfig.
		activity.checkResetPayPsw(activity,activity.appConfig.getMobileNo(),true,null);
	}
}
