/*
 * Button handler for the dialog held in builderByUpdate. It closes that dialog, unregisters
 * activity.receiver and moves startup on to the next step.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class StartActivityUnregisterListener implements
		android.content.DialogInterface.OnClickListener {
	final StartActivity activity;

	StartActivityUnregisterListener(StartActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.builderByUpdate.dismiss();
		// unregisterReceiver throws IllegalArgumentException if the receiver is not registered.
		activity.unregisterReceiver(activity.receiver);
		activity.proceedToNextStep();
	}
}
