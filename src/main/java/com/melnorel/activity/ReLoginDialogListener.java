/*
 * Button handler that dismisses its dialog, starts ReLoginActivity using the activity's context
 * field as the intent source, and finishes the current activity when built with finish true.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.login.ReLoginActivity;

final class ReLoginDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	private final AlertDialog dialog;

	private final boolean finish;

	ReLoginDialogListener(BaseActivity activity, AlertDialog dialog,
			boolean finish) {
		this.activity = activity;
		this.dialog = dialog;
		this.finish = finish;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		this.dialog.dismiss();
		Intent intent_go_login = new Intent();
		intent_go_login.setClass(this.activity.context, ReLoginActivity.class);
		this.activity.startActivity(intent_go_login);
		// Finishing comes after startActivity, so the login screen is already requested when this
		// one closes.
		if (this.finish) {
			this.activity.finish();
		}
	}

}
