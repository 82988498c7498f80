/*
 * Click handler that dismisses the activity's exit dialog and does nothing else, so the user stays
 * in the app.
 */
package com.melnorel.activity;

import android.content.DialogInterface;

final class ExitDialogCancelListener  implements DialogInterface.OnClickListener{
	final BaseActivity activity;

	 ExitDialogCancelListener (BaseActivity activity){
		this.activity = activity;
	}
	 
	 public final void onClick(DialogInterface dlg, int sumthin){
		  activity.exitDlg.dismiss();
		  
	 }
}
