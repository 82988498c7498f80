/*
 * Finishes the context as an Activity when the dialog button is clicked, so the context passed in
 * must be an Activity or the cast throws ClassCastException.
 */
package com.talrolor.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 致命错误码所采用的监听器
 */
final class FinishOnClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final boolean enabled = true;
	
	FinishOnClickListener(Context ctx) {
		context = ctx;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (enabled) {
		  ((Activity) context).finish();
		}
	}

}
