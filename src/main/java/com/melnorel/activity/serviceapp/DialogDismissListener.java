/*
 * Closes the AlertDialog given at construction when a dialog button is pressed, whatever the
 * button index. It does nothing else.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
	final ManageDeliAddressActivity activity;
    private final AlertDialog dialog;
 

    DialogDismissListener(ManageDeliAddressActivity manageDeliAddressActivity, AlertDialog alertDialog) {
        super();
        activity = manageDeliAddressActivity;
        dialog = alertDialog;
        
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
    	dialog.dismiss();
	}
}
