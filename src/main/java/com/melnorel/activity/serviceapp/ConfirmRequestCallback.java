/*
 * When invoked, this callback forwards the Hashtable taken from a ConfirmResultHandler message to
 * the activity's handleResponse, together with a fixed code string.
 */
package com.melnorel.activity.serviceapp;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ConfirmRequestCallback implements GeneralCallback {
	final ConfirmResultHandler handler;
	private final Hashtable params;

	ConfirmRequestCallback(ConfirmResultHandler handler, Hashtable hashtable) {
		this.handler = handler;
		this.params = hashtable;
	}

	public final void generalIntefaceMethod() {
		handler.activity.handleResponse("2201435", params);
	}
}
