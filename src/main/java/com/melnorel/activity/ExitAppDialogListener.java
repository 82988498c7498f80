/*
 * Button handler that dismisses its dialog and then calls the static
 * BaseActivity.finishAppActivity, so the exit does not go through the activity instance held here.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ExitAppDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	private final AlertDialog dialog;

	ExitAppDialogListener(BaseActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		this.dialog.dismiss();
		BaseActivity.finishAppActivity();
	}

}
