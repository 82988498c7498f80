/*
 * Dialog key listener that consumes the search and back keys so they cannot close the dialog;
 * returning false for any other key leaves it to default handling.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

	final ServiceappClickListener valuee;
	
	BackKeyListener(ServiceappClickListener serviceappclicklistener) {
		valuee = serviceappclicklistener;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_BACK == keyCode) {	//搜索键或返回键
			return true;
		}
		return false;
	}

}
