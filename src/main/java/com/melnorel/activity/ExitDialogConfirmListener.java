/*
 * Dismisses the exit dialog, finishes the app activity and exits the client; unlike
 * ExitConfirmListener, it leaves the session id as it is.
 */
package com.melnorel.activity;

import android.content.DialogInterface;

final class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
	final  BaseActivity activity;

	 ExitDialogConfirmListener(BaseActivity activity){
		this.activity = activity;
	}
	 
	 public final void onClick(DialogInterface dlg, int sumthin){
		  activity.exitDlg.dismiss();
		  BaseActivity.finishAppActivity();
		  activity.exitClient();
	 }
}
