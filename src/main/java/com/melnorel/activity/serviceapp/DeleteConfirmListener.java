/*
 * Handles a confirmed delete. The listener closes the dialog it was built with, then asks the
 * activity to delete the address at the captured position.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    private final int position;
    private final AlertDialog dialog;
    final ManageDeliAddressActivity activity;

    DeleteConfirmListener(ManageDeliAddressActivity manageDeliAddressActivity, AlertDialog alertDialog, int index) {
        super();
        activity = manageDeliAddressActivity;
    
        dialog = alertDialog;
        position = index;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
    	dialog.dismiss();
    	activity.deleteAddress(position);
	}
}
