/*
 * Cancel button of the security authentication prompt built by ServiceappClickListener; it only
 * dismisses the dialog, which the back key and outside touches cannot close.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class TopSpeedCancelListener implements DialogInterface.OnClickListener {

    final ServiceappClickListener ad;
    private final AlertDialog dialog;
    
    TopSpeedCancelListener(ServiceappClickListener serviceappclicklistener, AlertDialog alertdialog) {
    	ad = serviceappclicklistener;
		dialog = alertdialog; 
    }
    
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();
	}

}
