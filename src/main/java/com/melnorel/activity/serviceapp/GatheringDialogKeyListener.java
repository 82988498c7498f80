/*
 * Key listener for the gathering success dialog that finishes the activity when Back or Search is
 * pressed.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class GatheringDialogKeyListener implements DialogInterface.OnKeyListener {
	private final GatheringPaymentCallback owner;

	GatheringDialogKeyListener(GatheringPaymentCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) {
			owner.activity.finish();
		}
		// Returning false leaves the key unconsumed, so the dialog still applies its default
		// handling.
		return false;
	}


}
