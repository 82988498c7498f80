/*
 * Dialog key listener that consumes BACK (4) and SEARCH (84) by returning true. Any other key
 * returns false and gets normal handling.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class StartActivityKeyListener implements
		android.content.DialogInterface.OnKeyListener {
	final StartActivity activity;

	StartActivityKeyListener(StartActivity activity) {
		this.activity = activity;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return 84 == keyCode || 4 == keyCode;
	}
}
