/*
 * Returns true for the Search and Back keys, so the dialog consumes them and Back cannot dismiss
 * it; every other key returns false and gets the default handling.
 */
package com.melnorel.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ResetPayPswDialogKeyListener implements DialogInterface.OnKeyListener {
	final ResetPayPswHandler handler;

	ResetPayPswDialogKeyListener(ResetPayPswHandler handler) {
		this.handler = handler;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_SEARCH==keyCode){			
			return true;			
		}	
		else if(KeyEvent.KEYCODE_BACK==keyCode){			
			return true;
		}
		return false;
	}

}
