/*
 * Deferred callback holding a response table; when generalIntefaceMethod is invoked it passes that
 * table to goToPayment on the activity reached through the handler that created it.
 */
package com.melnorel.activity.serviceapp;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class PaymentCallback implements GeneralCallback {

	final PaymentResultHandler valuee;
	private final Hashtable data;
	
	PaymentCallback(PaymentResultHandler resultHandler, Hashtable hashtable) {
		valuee = resultHandler;
		data = hashtable;
	}
	
	@Override
	public final void generalIntefaceMethod() {
		valuee.activity.goToPayment(data);
	}
	
}
