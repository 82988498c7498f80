/*
 * Consumes search and back key events so they cannot close the exit dialog, and returns false for
 * every other key; it behaves like ExitDialogBackKeyListener but uses explicit branches.
 */
package com.melnorel.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExitDialogKeyListener implements DialogInterface.OnKeyListener  {
	final BaseActivity activity;
	ExitDialogKeyListener(BaseActivity activity){
		this.activity = activity;
	}
	 public final boolean onKey(DialogInterface dlg,
		       int keyCode,
		        KeyEvent event){
		  if(KeyEvent.KEYCODE_SEARCH == keyCode ) {
		     return true;//dos not dismiss
		  }else if(KeyEvent.KEYCODE_BACK == keyCode){
			  return true;//dos not dismiss
		  }
		  return false;
	 }

}
