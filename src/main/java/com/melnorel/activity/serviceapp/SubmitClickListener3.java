/*
 * Click handler that calls requestValidityCode on the activity, setting the shared requesting flag
 * first so taps while a request is pending are ignored.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class SubmitClickListener3 implements View.OnClickListener {

	final TopSpeedMessageActivity activity;
	
	SubmitClickListener3(TopSpeedMessageActivity topspeedmessageactivity) {
		activity = topspeedmessageactivity;
	}
	
	@Override
	public final void onClick(View v) {
		if (!activity.config.isRequesting()) {
			activity.config.setRequesting(true);
			activity.requestValidityCode();
		}
	}

}
