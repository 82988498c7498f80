/*
 * Receives the reply to the result request. It clears the submitting flag, then hands
 * activity.generalIntefaceMethod the message and a ResultRequestCallback that wraps msg.obj as a
 * Hashtable.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.GeneralCallback;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ResultHandler extends PayMessageHandler {
	final ChargeMadeAc activity;
	ResultHandler(ChargeMadeAc activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Cleared before dispatch, so a later submit is not blocked whatever the reply holds.
		activity.config.setSubmitting(false);
		Hashtable return_arg = (Hashtable) msg.obj;
		GeneralCallback createGeneralMethod = new ResultRequestCallback(this,
				return_arg);
		activity.generalIntefaceMethod(createGeneralMethod, msg, activity);
	}
}
