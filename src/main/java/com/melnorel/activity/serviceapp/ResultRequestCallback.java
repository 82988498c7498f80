/*
 * Forwards the Hashtable reply captured at construction to the activity's handleResponse under
 * code "2201435", reaching the activity through the handler.
 */
package com.melnorel.activity.serviceapp;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ResultRequestCallback implements GeneralCallback {
	final ResultHandler handler;
	private final Hashtable params;
	ResultRequestCallback(ResultHandler handler, Hashtable params) {
		this.handler = handler;
		this.params = params;
	}

	@Override
	public final void generalIntefaceMethod() {
		handler.activity.handleResponse("2201435", params);
	}
}
