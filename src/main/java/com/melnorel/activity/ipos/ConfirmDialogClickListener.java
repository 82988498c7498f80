/*
 * Handles the OK button of the first-generation ID dialog built by IdNoQueryHandler: it dismisses
 * that dialog, then asks the handler's activity to upgrade the ID number.
 */
package com.melnorel.activity.ipos;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

	final IdNoQueryHandler handler;
	private final AlertDialog dialog;
	
	ConfirmDialogClickListener(IdNoQueryHandler idNoQueryHandler, AlertDialog alertdialog) 
	{
		handler = idNoQueryHandler;
		dialog = alertdialog;
	}
	
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialog.dismiss();
		// 升级为18位身份证
		IposShortcutPaymentActivity.upgradeIdNumber(handler.activity);
	}
}
