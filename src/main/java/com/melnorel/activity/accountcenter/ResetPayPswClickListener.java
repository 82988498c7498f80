package com.melnorel.activity.accountcenter;

import android.view.View;

final class ResetPayPswClickListener implements View.OnClickListener {
	final AccTakeCashActivity activity;

	ResetPayPswClickListener(AccTakeCashActivity acctakecashactivity) {
		activity = acctakecashactivity;
	}

	@Override
	public final void onClick(View view) {
		// Opens the reset-payment-password check with the info held in appConfig.
		activity.checkResetPayPsw(activity, activity.appConfig.getMobileNo(),
				true, null);
	}
}
