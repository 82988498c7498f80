/*
 * Key listener for the CLI00014 error dialog in QbRechargeHandler: it returns true for search and
 * back so they are consumed and cannot dismiss the dialog; other keys return false.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchBackKeyListener implements DialogInterface.OnKeyListener {
	
	final QbRechargeHandler handler;
	
	SearchBackKeyListener(QbRechargeHandler handler) {
		this.handler = handler;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_SEARCH == keyCode
				|| KeyEvent.KEYCODE_BACK == keyCode) {
			return true;
		}
		return false;
	}
}
