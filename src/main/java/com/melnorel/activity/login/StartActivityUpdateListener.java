/*
 * Update button handler for StartActivity. It dismisses the dialog and starts UpdateService with
 * activity.updateUrl under the extra key "titleId". It then calls startUpdateFlow with the forced
 * flag and onUpdateServiceStarted.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.talrolor.pay.service.UpdateService;

final class StartActivityUpdateListener implements
		android.content.DialogInterface.OnClickListener {
	final StartActivity activity;
	private final AlertDialog dialog;
	private final boolean forced;

	StartActivityUpdateListener(StartActivity activity, AlertDialog dialog,
			boolean forced) {
		this.activity = activity;
		this.dialog = dialog;
		this.forced = forced;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		Intent localIntent = new Intent(activity, UpdateService.class);
		// updateUrl comes from BODY/NEWVERURL in StartActivityResponseHandler, so that reply must
		// have been handled first.
		localIntent.putExtra("titleId", activity.updateUrl);
		activity.startService(localIntent);
		StartActivity.startUpdateFlow(activity, forced);
		StartActivity.onUpdateServiceStarted(activity);
	}
}
