/*
 * Exit button handler for a StartActivity dialog. It closes the AlertDialog captured at
 * construction, then calls the activity's exitClient to leave the client.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class StartActivityExitListener implements
		android.content.DialogInterface.OnClickListener {
	final StartActivity activity;
	private final AlertDialog dialog;

	StartActivityExitListener(StartActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		activity.exitClient();
	}
}
