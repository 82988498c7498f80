/*
 * Click handler that only dismisses the activity's exit dialog and leaves the app running; the
 * button index is ignored.
 */
package com.melnorel.activity;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener{
	final BaseActivity activity;

	 ExitCancelListener(BaseActivity activity){
		this.activity = activity;
	}
	 
	 public final void onClick(DialogInterface dlg, int sumthin){
		  activity.exitDlg.dismiss();		  
	 }
}
