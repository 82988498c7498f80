/*
 * Key listener for a dialog that swallows Back and Search presses so the dialog does not act on
 * them, while every other key goes on to default handling.
 */
package com.melnorel.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyCancelListener implements DialogInterface.OnKeyListener {

	final BaseActivity activity;

	BackKeyCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		boolean handleKeyCode = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_BACK:
			break;
		default:
			handleKeyCode = true;
			break;
		}
		// The flag is inverted on return: Back or Search leave it false and yield true (consumed),
		// other keys yield false.
		return !handleKeyCode;
	}

}
