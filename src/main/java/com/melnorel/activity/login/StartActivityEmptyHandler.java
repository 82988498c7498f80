/*
 * PayMessageHandler for StartActivity that adds nothing: handleMessage only runs the base class's
 * handling. The byte argument of the package constructor is ignored.
 */
package com.melnorel.activity.login;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

final class StartActivityEmptyHandler extends PayMessageHandler {
	final StartActivity activity;

	private StartActivityEmptyHandler(StartActivity activity) {
		this.activity = activity;
	}

	StartActivityEmptyHandler(StartActivity activity, byte b) {
		this(activity);
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
