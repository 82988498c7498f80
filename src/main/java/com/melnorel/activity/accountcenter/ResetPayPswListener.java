/*
 * Starts the pay-password reset check on AccountActivity for the current account id from
 * appConfig, passing true and null as its last two arguments.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * 支付密码重置
 */
final class ResetPayPswListener implements View.OnClickListener {
	final AccountActivity activity;

	ResetPayPswListener(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.checkResetPayPsw(this.activity, this.activity.appConfig
				.getAccountId(), true, null);
	}
}
