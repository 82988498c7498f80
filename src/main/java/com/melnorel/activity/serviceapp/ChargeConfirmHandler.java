/*
 * Turns each message into a call to ChargeConfirmAc.generalIntefaceMethod, passing the message,
 * the activity and a ChargeConfirmCallback bound to the message's Hashtable payload.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ChargeConfirmHandler extends PayMessageHandler {
	final ChargeConfirmAc chargeConfirm;

	private ChargeConfirmHandler(ChargeConfirmAc e) {
		super();
		chargeConfirm = e;
	}

	ChargeConfirmHandler(ChargeConfirmAc e, byte byte0) {
		this(e);
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a Hashtable or null; any other type throws ClassCastException here.
		Hashtable hashtable = (Hashtable) msg.obj;
		chargeConfirm.generalIntefaceMethod(new ChargeConfirmCallback(ChargeConfirmHandler.this, hashtable),
							msg,
							chargeConfirm);
	}
}
