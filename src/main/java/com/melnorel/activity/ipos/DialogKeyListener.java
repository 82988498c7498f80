/*
 * Keeps the ID upgrade dialog open against hardware keys.
 */
package com.melnorel.activity.ipos;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {

	final IdNoQueryHandler handler;
	DialogKeyListener(IdNoQueryHandler idNoQueryHandler) {
		handler = idNoQueryHandler;
	}

	public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
		// Returning true consumes the search and back keys so they cannot dismiss the dialog, and
		// every other key is passed on.
		return KeyEvent.KEYCODE_SEARCH == i || KeyEvent.KEYCODE_BACK == i;
	}
}
