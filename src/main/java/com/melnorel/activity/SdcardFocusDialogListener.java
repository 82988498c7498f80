/*
 * Button handler that dismisses its dialog and then has the activity run baseFocusupdatesdcard;
 * the dialog is closed before that call begins.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class SdcardFocusDialogListener implements
		DialogInterface.OnClickListener {

	final BaseActivity activity;

	private final AlertDialog dialog;

	SdcardFocusDialogListener(BaseActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		this.dialog.dismiss();
		this.activity.baseFocusupdatesdcard();
	}

}
