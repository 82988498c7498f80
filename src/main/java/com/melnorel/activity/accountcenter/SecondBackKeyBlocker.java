/*
 * Key listener for the channel-change password alert; consuming key code 84 and the back key keeps
 * that dialog open.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SecondBackKeyBlocker implements DialogInterface.OnKeyListener {
	SecondBackKeyBlocker(SaveClickListener param) {
	}
	public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
		return 84 == keyCode|| KeyEvent.KEYCODE_BACK == keyCode ? true : false;
	}
}
