/*
 * Second button of a StartActivity update dialog. It dismisses the dialog captured at
 * construction, then continues startup when restartApp is true and exits the client when it is
 * false.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class StartActivityUpdateDecisionListener implements
		android.content.DialogInterface.OnClickListener {
	final StartActivity activity;
	private final AlertDialog dialog;
	private final boolean restartApp;

	StartActivityUpdateDecisionListener(StartActivity activity,
			AlertDialog dialog, boolean restartApp) {
		this.activity = activity;
		this.dialog = dialog;
		this.restartApp = restartApp;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		if (restartApp) {
			activity.proceedToNextStep();
		} else {
			activity.exitClient();
		}
	}
}
