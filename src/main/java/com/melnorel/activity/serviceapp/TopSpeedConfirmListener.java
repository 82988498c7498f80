/*
 * Confirm button of the security authentication prompt: it dismisses the dialog, then opens the
 * security authentication screen with the topSpeedLayout extra set to "yes", using the activity
 * held by the ServiceappClickListener that built the dialog.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.ipos.SecurityAuthenticationActivity;

final class TopSpeedConfirmListener implements DialogInterface.OnClickListener {

    final ServiceappClickListener ad;
    private final AlertDialog dialog;
    
    TopSpeedConfirmListener(ServiceappClickListener serviceappclicklistener, AlertDialog alertdialog) {
    	ad = serviceappclicklistener;
		dialog = alertdialog; 
    } 
    
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialog.dismiss();
		
		/* 进入安全认证设置页面 */
		Intent intent = new Intent();
		intent.putExtra("topSpeedLayout", "yes");
		intent.setClass(ad.activity, SecurityAuthenticationActivity.class);			
		ad.activity.startActivity(intent);
	}

}
