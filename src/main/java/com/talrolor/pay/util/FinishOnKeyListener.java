/*
 * Finishes the host Activity when Back or Search reaches the dialog, so the fatal-error dialog
 * cannot be left open by pressing either key.
 */
package com.talrolor.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 致命错误所采用的KEY按键监听
 */
final class FinishOnKeyListener implements DialogInterface.OnKeyListener {
	private final Context context;
	
	FinishOnKeyListener(Context ctx) {
		context = ctx;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 点击返回键或者搜索键时关闭页面
		if (keyCode == KeyEvent.KEYCODE_BACK ||
			keyCode == KeyEvent.KEYCODE_SEARCH) {
		  ((Activity) context).finish();
	    }
		// Returning false leaves the key event unconsumed, so the dialog's default key handling
		// still runs after finish() is requested.
		return false;
	}
}
