/*
 * Starts an SMS code request through requestCode on tap, using the appConfig processing flag to
 * drop taps until ResetPayPswNoLoginHandler clears it.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * Click listener for the button that requests security code
 */
final class ResetPayPswNoLoginNextClickListener implements View.OnClickListener {

	final ResetPayPswNoLoginActivity activity;

	ResetPayPswNoLoginNextClickListener(ResetPayPswNoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.appConfig.isProcessing()) {
			return;
		}
		activity.appConfig.setProcessing(true);

		activity.requestCode();
	}
}
