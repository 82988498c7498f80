/*
 * Consumes the search and back keys on the dialog it is attached to by returning true for them, so
 * those keys cannot dismiss it. Other keys are passed on.
 */
package com.melnorel.activity.ipos;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 加载等待框listener 拦截搜索键和返回键
 * 
 *
 */
final class KeyDismissListener implements DialogInterface.OnKeyListener {
	final IposNoLoginYYpayAc activity;
	KeyDismissListener(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_BACK == keyCode;
	}
}
