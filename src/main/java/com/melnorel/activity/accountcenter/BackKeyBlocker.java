/*
 * Dialog key listener that consumes key code 84 and the back key, so neither of them dismisses the
 * dialog.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyBlocker implements DialogInterface.OnKeyListener {
	BackKeyBlocker(SaveClickListener param) {
	}
	public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
		return 84 == keyCode|| KeyEvent.KEYCODE_BACK == keyCode ? true : false;
	}
}
