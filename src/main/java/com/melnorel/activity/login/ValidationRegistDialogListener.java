/*
 * Dialog button handler for ValidationRegistAc. It closes the dialog, finishes the activity and
 * opens a follow-up screen chosen by type, passing the activity's phone number as "phoneNumber" in
 * every case.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.melnorel.activity.accountcenter.ChangeLoginPswActivity;
import com.melnorel.activity.accountcenter.ChangePayPswActivity;

final class ValidationRegistDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final ValidationRegistAc activity;
	private final int type;
	private final AlertDialog dialog;

	ValidationRegistDialogListener(ValidationRegistAc activity,
			AlertDialog dialog, int type) {
		this.activity = activity;
		this.dialog = dialog;
		this.type = type;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		// finish runs before startActivity; the activity still works as the Intent's context, and
		// Back will not return to the validation screen.
		activity.finish();
		Intent localIntent = new Intent();
		Bundle localBundle = new Bundle();
		localBundle.putString("phoneNumber", activity.phone);
		// type 1 opens ChangePayPswActivity with initPayPSWFlag, and type 2 opens
		// ChangeLoginPswActivity with initLoginPSWFlag, both set to "initFlag". Any other value
		// opens ResetLoginAndPayPasswordActivity with only the phone number.
		int i = 1;
		if (i == this.type) {
			localBundle.putString("initPayPSWFlag", "initFlag");
			localIntent.setClass(activity, ChangePayPswActivity.class);
		} else {
			int j = 2;
			if (j == this.type) {
				localBundle.putString("initLoginPSWFlag", "initFlag");
				localIntent.setClass(activity, ChangeLoginPswActivity.class);
			} else {
				localIntent.setClass(activity,
						ResetLoginAndPayPasswordActivity.class);
			}
		}
		localIntent.putExtras(localBundle);
		activity.startActivity(localIntent);
	}
}
