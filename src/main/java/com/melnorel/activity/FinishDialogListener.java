/*
 * Button handler that dismisses its dialog and, when the finish flag given at construction is
 * true, also finishes the owning activity; with false only the dialog closes.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	private final AlertDialog dialog;

	private final boolean finish;

	FinishDialogListener(BaseActivity activity, AlertDialog dialog,
			boolean finish) {
		this.activity = activity;
		this.dialog = dialog;
		this.finish = finish;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		this.dialog.dismiss();
		if (finish) {
			this.activity.finish();
		}
	}

}
