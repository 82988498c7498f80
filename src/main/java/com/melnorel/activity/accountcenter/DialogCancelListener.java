/*
 * Negative-button listener for the wrong-password dialog built by TakeCash2ClickListener; pressing
 * it finishes activity.self, reached through the stored click listener.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

	final TakeCash2ClickListener clickListener;
	
	
	 
		 @Override
		 public final void onClick(DialogInterface dialogInterface , int i){
			 clickListener.activity.self.finish();
	}
	
        	DialogCancelListener(TakeCash2ClickListener maccountwithdrawal)
		{
		
		clickListener = maccountwithdrawal;
	}
}
