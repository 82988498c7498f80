/*
 * Button handler whose click does nothing but dismiss the alert dialog it was built with, leaving
 * the activity as it is.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	private final AlertDialog dialog;

	CloseDialogListener(BaseActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		this.dialog.dismiss();
	}

}
