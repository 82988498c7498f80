/*
 * Closes the AlertDialog it was constructed with, which can differ from the dialog passed to
 * onClick, then calls the activity's baseFocusupdatesdcard routine.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class SdcardUpdateClickListener implements DialogInterface.OnClickListener{
	final BaseActivity activity;
	
	private final AlertDialog dialog;
	
	SdcardUpdateClickListener ( BaseActivity activity , AlertDialog dialog){
		this.activity =activity;
		this.dialog = dialog;
	}
	
	public final void onClick(DialogInterface dlg, int sumthin){
	   dialog.dismiss();
	   activity.baseFocusupdatesdcard();
	}
}
