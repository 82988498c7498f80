/*
 * Dialog key listener that closes the given alert dialog when Back or Search is pressed and
 * reports those keys as consumed; other keys return false and reach default handling.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyDismissListener implements DialogInterface.OnKeyListener {

	final BaseActivity activity;

	private final AlertDialog dialog;

	DialogKeyDismissListener(BaseActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(DialogInterface arg0, int keycode,
			KeyEvent arg2) {
		boolean handleKeyCode = false;
		switch (keycode) {
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_BACK:
			// The action of the KeyEvent is not checked, so dismiss runs for both key down and key
			// up.
			this.dialog.dismiss();
			handleKeyCode = true;
		}
		return handleKeyCode;
	}

}
