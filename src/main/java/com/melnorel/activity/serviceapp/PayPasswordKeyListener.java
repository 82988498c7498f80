/*
 * Key filter for the weak-password dialog. It returns true, consuming the key, for search and
 * back, so back cannot cancel the dialog, and false for every other key.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PayPasswordKeyListener implements DialogInterface.OnKeyListener {
	PayPasswordKeyListener(final PayPasswordConfirmClickListener paramPayPasswordConfirmClickListener) {
		this.owner = paramPayPasswordConfirmClickListener;
	}

	public final boolean onKey(DialogInterface paramDialogInterface,int paramInt,KeyEvent paramKeyEvent) {
		return (KeyEvent.KEYCODE_SEARCH == paramInt)
				|| (KeyEvent.KEYCODE_BACK == paramInt);
	}
	
	final PayPasswordConfirmClickListener owner;
}
