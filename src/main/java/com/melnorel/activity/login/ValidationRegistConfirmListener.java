/*
 * Confirm button handler for a ValidationRegistAc dialog. It closes the AlertDialog passed at
 * construction, then has the activity start its init transaction.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ValidationRegistConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final ValidationRegistAc activity;
	private final AlertDialog dialog;

	ValidationRegistConfirmListener(ValidationRegistAc activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		activity.startInitTransaction();
	}
}
