/*
 * Click handler that calls openServiceBySms on the activity, setting the shared config's
 * requesting flag first so taps while a request is pending do nothing.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class GetCodeClickListener implements View.OnClickListener {

	final TopSpeedMessageActivity activity;
	
	GetCodeClickListener(TopSpeedMessageActivity topspeedmessageactivity) {
		activity = topspeedmessageactivity;
	}
	
	@Override
	public final void onClick(View v) {
		if (!activity.config.isRequesting()) {
			activity.config.setRequesting(true);
			activity.openServiceBySms();
		}
	}

}
