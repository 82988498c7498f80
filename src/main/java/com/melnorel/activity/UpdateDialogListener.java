/*
 * Button handler that launches the update download: after dismissing its dialog it passes
 * newverurl to UpdateService as the titleId extra, starts the service, then calls baseShowDialog
 * with the finish flag and baseReceiverByService, in that order.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.talrolor.pay.service.UpdateService;

final class UpdateDialogListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	private final AlertDialog dialog;

	private final boolean finish;

	UpdateDialogListener(BaseActivity activity, AlertDialog dialog,
			boolean finish) {
		this.activity = activity;
		this.dialog = dialog;
		this.finish = finish;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		this.dialog.dismiss();
		Intent intent = new Intent(this.activity, UpdateService.class);
		intent.putExtra("titleId", this.activity.newverurl);
		this.activity.startService(intent);
		this.activity.baseShowDialog(this.finish);
		this.activity.baseReceiverByService();
	}

}
