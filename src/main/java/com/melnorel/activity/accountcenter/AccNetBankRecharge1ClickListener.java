/*
 * Handles taps on the recharge button by setting the activity's requesting flag and calling
 * submitRecharge; taps while that flag is set are ignored.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * Click listener for recharge button.
 */
final class AccNetBankRecharge1ClickListener implements
		android.view.View.OnClickListener {

	final AccNetBankRecharge1Activity activity;

	AccNetBankRecharge1ClickListener(AccNetBankRecharge1Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.config.isRequesting()) {
			return;
		}
		// Set before submitting so a second tap before the response is dropped.
		activity.config.setRequesting(true);

		AccNetBankRecharge1Activity.submitRecharge(activity);
	}

}
