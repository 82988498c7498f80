/*
 * Consumes the search and back keys by returning true for them, so neither key dismisses the
 * dialog; any other key returns false.
 */
package com.melnorel.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyFilterListener  implements DialogInterface.OnKeyListener{
	final BaseActivity activity;
	
	BackKeyFilterListener(BaseActivity activity){
		this.activity = activity;
	}
	 public final boolean onKey(DialogInterface dlg,
		       int keyCode,
		        KeyEvent event){
		   return ((KeyEvent.KEYCODE_SEARCH == keyCode ) ||(KeyEvent.KEYCODE_BACK == keyCode));
	 }
}
