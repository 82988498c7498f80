/*
 * Carries a response Hashtable from ChargeConfirmHandler to the activity: when its interface
 * method runs, it passes that same table to showSuccess on the handler's ChargeConfirmAc.
 */
package com.melnorel.activity.serviceapp;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ChargeConfirmCallback implements GeneralCallback {
	final ChargeConfirmHandler outer;
	private final Hashtable response;

	ChargeConfirmCallback(ChargeConfirmHandler chargeconfirmhandler, Hashtable hashtable) {
		super();
		outer = chargeconfirmhandler;
		response = hashtable;
	}

	@Override
	public final void generalIntefaceMethod() {
		outer.chargeConfirm.showSuccess(response);
	}
}
