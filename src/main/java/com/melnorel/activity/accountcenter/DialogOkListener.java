/*
 * Positive-button listener for the same wrong-password dialog; onClick does nothing, so the dialog
 * simply closes and the password can be typed again.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {

	final TakeCash2ClickListener clickListener;
	
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
    { 
        return;
    }
	
	DialogOkListener(TakeCash2ClickListener maccountwithdrawal)
	{
		
		clickListener = maccountwithdrawal;
	}
}
