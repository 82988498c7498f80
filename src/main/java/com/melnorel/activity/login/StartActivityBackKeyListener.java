/*
 * Dialog key listener for StartActivity that returns true, consuming the key, for codes 4 and 84
 * (Android's BACK and SEARCH), so neither closes the dialog; other keys pass on.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class StartActivityBackKeyListener implements
		android.content.DialogInterface.OnKeyListener {
	final StartActivity activity;

	StartActivityBackKeyListener(StartActivity activity) {
		this.activity = activity;
	}

	public boolean onKey(DialogInterface paramDialogInterface, int keyCode,
			KeyEvent paramKeyEvent) {
		return 84 == keyCode || 4 == keyCode;
	}
}
