/*
 * When invoked, this callback passes the Hashtable taken from a PayResultHandler message to the
 * activity's handleResponse, together with a fixed code string.
 */
package com.melnorel.activity.serviceapp;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class PayRequestCallback implements GeneralCallback {
	final PayResultHandler handler;
	private final Hashtable params;

	PayRequestCallback(PayResultHandler handler, Hashtable hashtable) {
		this.handler = handler;
		this.params = hashtable;
	}

	public final void generalIntefaceMethod() {
		handler.activity.handleResponse("2201460", params);
	}
}
