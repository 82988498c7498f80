/*
 * Callback that ResetLoginPswHandler2 builds for each message; when invoked it passes the fixed
 * code "2201110" to the reset-password activity's onResponse. The stored Hashtable is not read
 * here.
 */
package com.melnorel.activity.login;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ResetLoginPswCallback2 implements GeneralCallback {
	private final Hashtable params;
	final ResetLoginPswHandler2 handler;

	ResetLoginPswCallback2(ResetLoginPswHandler2 handler, Hashtable params) {
		this.handler = handler;
		this.params = params;
	}

	public void generalIntefaceMethod() {
		ResetLoginPswActivity target = handler.activity;
		target.onResponse("2201110");
	}
}
