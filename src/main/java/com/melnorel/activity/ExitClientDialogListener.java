/*
 * Button handler that dismisses its dialog and calls exitClient on the activity only when it was
 * built with finish set to false; with finish true the click just closes the dialog.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ExitClientDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	private final AlertDialog dialog;
	
	private final boolean finish;

	ExitClientDialogListener(BaseActivity activity, AlertDialog dialog,
			boolean finish) {
		this.activity= activity;
		this.dialog = dialog;
		this.finish = finish;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		this.dialog.dismiss();
		if (!finish) {
			this.activity.exitClient();
		}
	}

}
