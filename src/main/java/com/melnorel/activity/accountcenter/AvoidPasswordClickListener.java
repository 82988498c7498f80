package com.melnorel.activity.accountcenter;

import android.view.View;

final class AvoidPasswordClickListener implements View.OnClickListener {
    final AvoidPasswordActivity activity;
	AvoidPasswordClickListener(AvoidPasswordActivity activity2) {
		this.activity = activity2;
	}
    @Override
	public final void onClick(View v) {
		// Ignore the click while a request is already running
		if (!this.activity.appConfig.isSubmitting()) {
			// Set before work starts. It must be cleared when the request ends, or later clicks
			// are ignored.
			this.activity.appConfig.setSubmitting(true);
			// Status "1" submits the settings directly, and any other status verifies first.
			// bindMacFlag must not be null.
			if (this.activity.bindMacFlag.equals("1")) {
				this.activity.openAvoidPasswordService();
			} else {
				AvoidPasswordActivity.verifyPayPassword(this.activity);
			}
		}
	}
}
