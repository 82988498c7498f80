/*
 * Message handler for the reset-login-password screen. For each message it clears the activity's
 * busy flag, wraps msg.obj in a ResetLoginPswCallback2 and hands callback, message and activity to
 * generalIntefaceMethod.
 */
package com.melnorel.activity.login;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ResetLoginPswHandler2 extends PayMessageHandler {
	final ResetLoginPswActivity activity;

	private ResetLoginPswHandler2(ResetLoginPswActivity activity) {
		this.activity = activity;
	}

	ResetLoginPswHandler2(ResetLoginPswActivity activity, byte b) {
		this(activity);
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Busy is cleared before dispatch, so the screen accepts input again whatever the reply
		// holds.
		activity.config.setBusy(false);
		// msg.obj must be a Hashtable or null; any other type throws ClassCastException.
		Hashtable localHashtable = (Hashtable) msg.obj;
		ResetLoginPswCallback2 localBackCallBack = new ResetLoginPswCallback2(
				this, localHashtable);
		activity.generalIntefaceMethod(localBackCallBack, msg,
				activity);
	}
}
