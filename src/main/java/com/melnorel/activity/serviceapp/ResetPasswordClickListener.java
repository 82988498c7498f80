/*
 * Click handler that calls checkResetPayPsw on the activity with the mobile number stored in the
 * shared config.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ResetPasswordClickListener implements View.OnClickListener {

	final TopSpeedPasswordActivity activity;
	
	ResetPasswordClickListener(TopSpeedPasswordActivity topspeedpasswordactivity) {
		activity = topspeedpasswordactivity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.checkResetPayPsw(activity, activity.config.getMobileNo(), true, null);
	}

}
