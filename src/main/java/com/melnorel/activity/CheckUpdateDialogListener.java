/*
 * Button handler for an alert dialog that dismisses the dialog first and then asks the owning
 * activity to run its update check.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class CheckUpdateDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	private final AlertDialog dialog;

	CheckUpdateDialogListener(BaseActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		this.dialog.dismiss();
		this.activity.checkUpdate();	
	}

}
