/*
 * On click, runs the activity's checkResetPayPsw for the user account stored in the shared config,
 * passing true and a null final argument.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class AvoidPasswordResetClickListener implements View.OnClickListener {
    final AvoidPasswordActivity activity;
	AvoidPasswordResetClickListener(AvoidPasswordActivity activity2) {
		this.activity = activity2;
	}
    @Override
	public final void onClick(View v) {
		this.activity.checkResetPayPsw(this.activity, this.activity.appConfig.getUserAccount(),
				true, null);
	}
}
