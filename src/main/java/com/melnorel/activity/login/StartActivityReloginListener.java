/*
 * Relogin button handler for StartActivity. It dismisses the AlertDialog captured at construction,
 * not the one passed to onClick, and then calls StartActivity.restartLogin to begin login again.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class StartActivityReloginListener implements
		android.content.DialogInterface.OnClickListener {
	final StartActivity activity;
	private final AlertDialog dialog;

	StartActivityReloginListener(StartActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		StartActivity.restartLogin(activity);
	}
}
