/*
 * Returns true for the search and back keys, which consumes them so the exit dialog stays open;
 * every other key returns false and gets default handling.
 */
package com.melnorel.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExitDialogBackKeyListener implements DialogInterface.OnKeyListener{
	final BaseActivity activity;
	ExitDialogBackKeyListener(BaseActivity activity){
		this.activity = activity;
	}
	 public final boolean onKey(DialogInterface dlg,
		       int keyCode,
		        KeyEvent event){
		return ((KeyEvent.KEYCODE_SEARCH == keyCode)||(KeyEvent.KEYCODE_BACK == keyCode));
	 }
}
