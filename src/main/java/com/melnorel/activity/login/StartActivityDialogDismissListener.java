/*
 * Button handler for a StartActivity dialog. It dismisses the AlertDialog given at construction,
 * not the DialogInterface passed to onClick, then calls StartActivity.restartLogin to start login
 * over.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class StartActivityDialogDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final StartActivity activity;
	private final AlertDialog dialog;

	StartActivityDialogDismissListener(StartActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		StartActivity.restartLogin(activity);
	}
}
