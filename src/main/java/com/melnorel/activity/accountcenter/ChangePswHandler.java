/*
 * Handles the password-change reply message: it clears the activity's processing flag, wraps the
 * message's Hashtable payload in a ChangePswCallback, and hands the callback, message and activity
 * to the activity's generalIntefaceMethod.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ChangePswHandler extends com.talrolor.pay.ui.PayMessageHandler {

	private ChangePswHandler(ChangeLoginPswActivity changeloginpswactivity) {
		super();
		activity = changeloginpswactivity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// SubmitLoginPswClick ignores taps while this flag is set, so it is cleared here before
		// dispatch to let another submit through.
		activity.appConfig.setProcessing(false);
		Hashtable hashtable = (Hashtable) message.obj;
		GeneralCallback generalcallback = new ChangePswCallback(this, hashtable);
		activity.generalIntefaceMethod(generalcallback, message, activity);
	}

	final ChangeLoginPswActivity activity;

	ChangePswHandler(ChangeLoginPswActivity changeloginpswactivity, byte byte0) {
		this(changeloginpswactivity);
	}
}
