/*
 * Acts as the OK button of the weak-password dialog. It closes the dialog, then opens
 * ChangePayPswActivity from the owner's activity, passing the owner's phone number and an
 * "initPayPSWFlag" extra.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.melnorel.activity.accountcenter.ChangePayPswActivity;

final class PayPasswordDialogOkListener implements android.content.DialogInterface.OnClickListener {
	PayPasswordDialogOkListener(final PayPasswordConfirmClickListener owner ,AlertDialog paramAlertDialog) {
		this.owner = owner;
		this.dialog = paramAlertDialog;
	}

	public final void onClick(DialogInterface paramDialogInterface,int paramInt) {
		// The dialog stored at construction is dismissed, not paramDialogInterface; when wired as
		// PayPasswordConfirmClickListener does, both are the same dialog.
		this.dialog.dismiss();
		Intent localIntent = new Intent();
		Bundle localBundle = new Bundle();
		localBundle.putString("phoneNumber", this.owner.phoneNumber);
		localBundle.putString("initPayPSWFlag", "loginIposAcFlag");
		localIntent.setClass(this.owner.activity, ChangePayPswActivity.class);
		localIntent.putExtras(localBundle);
		this.owner.activity.startActivity(localIntent);
	}

	final PayPasswordConfirmClickListener owner;
	private final AlertDialog dialog;
}
