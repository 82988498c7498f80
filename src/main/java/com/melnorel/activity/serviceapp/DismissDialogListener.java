/*
 * Dismisses one given AlertDialog when any of its buttons is clicked.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

	private final AlertDialog dialog;
	final DeliAddressDetailActivity activity;

	DismissDialogListener(DeliAddressDetailActivity deliaddressdetailactivity, AlertDialog alertdialog) {
		activity = deliaddressdetailactivity;
		dialog = alertdialog;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// Dismisses the dialog passed to the constructor rather than the dialoginterface argument.
		// The button index is ignored.
		dialog.dismiss();
	}
}
