/*
 * Passes the activity itself, the mobile number from appConfig, true and null to the activity's
 * checkResetPayPsw.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * 重置支付密码点击事件
 */
final class ResetPayPswClickListener2 implements View.OnClickListener {
	final ChangePayLimitActivity activity;
	ResetPayPswClickListener2(ChangePayLimitActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.checkResetPayPsw(activity,activity.appConfig.getMobileNo(),true,null);
	}
}
