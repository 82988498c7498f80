/*
 * Dialog key listener that consumes the search and back keys by returning true, so they cannot
 * close the dialog; every other key returns false and gets default handling.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CaptureBackKeyListener implements DialogInterface.OnKeyListener {
	
	final QrCodeGatheringActivity activity;
	
	CaptureBackKeyListener(QrCodeGatheringActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (KeyEvent.KEYCODE_SEARCH == keyCode
				|| KeyEvent.KEYCODE_BACK == keyCode) {
			return true;
		}
		return false;
	}
}
