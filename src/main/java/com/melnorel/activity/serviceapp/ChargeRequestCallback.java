/*
 * Forwards the Hashtable reply captured at construction to the activity's handleResponse under
 * code "2201460", reaching the activity through the handler.
 */
package com.melnorel.activity.serviceapp;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ChargeRequestCallback implements GeneralCallback {
	final ChargeHandler handler;
	private final Hashtable params;
	ChargeRequestCallback(ChargeHandler handler, Hashtable params) {
		this.handler = handler;
		this.params = params;
	}

	@Override
	public final void generalIntefaceMethod() {
		handler.activity.handleResponse("2201460", params);
	}
}
