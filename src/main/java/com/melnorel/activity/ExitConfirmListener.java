/*
 * Confirm handler for the exit dialog: it dismisses the dialog, finishes the app activity, clears
 * the stored session id to an empty string, then exits the client.
 */
package com.melnorel.activity;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener{
	final BaseActivity activity;

	 ExitConfirmListener(BaseActivity activity){
		this.activity = activity;
	}
	 
	 public final void onClick(DialogInterface dlg, int sumthin){
		  activity.exitDlg.dismiss();		  
		  BaseActivity.finishAppActivity();
		  activity.app.setSessionId("");
		  activity.exitClient();
	 }
}
