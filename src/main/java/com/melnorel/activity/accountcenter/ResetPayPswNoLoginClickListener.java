/*
 * Forwards every tap on the reset button straight to the activity's resetPassword, with no
 * processing-flag check in this listener.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * Click listener for the reset payment password btn
 */
final class ResetPayPswNoLoginClickListener implements
		android.view.View.OnClickListener {

	final ResetPayPswNoLoginActivity activity;

	ResetPayPswNoLoginClickListener(ResetPayPswNoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.resetPassword();
	}

}
