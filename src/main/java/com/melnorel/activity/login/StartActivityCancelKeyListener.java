/*
 * Key listener for a StartActivity dialog: consumes BACK (4) and SEARCH (84) by returning true so
 * they cannot cancel it, and returns false for every other key.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class StartActivityCancelKeyListener implements
		android.content.DialogInterface.OnKeyListener {
	final StartActivity activity;

	StartActivityCancelKeyListener(StartActivity activity) {
		this.activity = activity;
	}

	public boolean onKey(DialogInterface paramDialogInterface,
			int paramInt, KeyEvent paramKeyEvent) {
		return 84 == paramInt || 4 == paramInt;
	}
}
