/*
 * Button handler that dismisses its dialog and opens RealNameCertiActivity. The intent's class is
 * set against certiActivity but launched through activity, so the two may be different
 * BaseActivity instances.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.accountcenter.RealNameCertiActivity;

final class RealNameDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	private final AlertDialog dialog;

	private final BaseActivity certiActivity;

	RealNameDialogListener(BaseActivity activity, AlertDialog dialog,
			BaseActivity certiActivity) {
		this.activity = activity;
		this.dialog = dialog;
		this.certiActivity = certiActivity;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		this.dialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(this.certiActivity,
				RealNameCertiActivity.class);
		this.activity.startActivity(intent);
	}

}
