/*
 * Key listener that holds a dialog open against Back and Search by consuming those keys, while
 * passing any other key on to the default handling.
 */
package com.melnorel.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyKeepListener implements DialogInterface.OnKeyListener {

	final BaseActivity activity;

	BackKeyKeepListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface arg0, int keycode,
			KeyEvent arg2) {
		boolean handleKeyCode = false;
		switch (keycode) {
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_BACK:
			break;
		default:
			handleKeyCode = true;
			break;
		}
		// True means consumed: Back and Search leave the flag false and return true, other keys
		// return false.
		return !handleKeyCode;
	}

}
