/*
 * Callback that ResultHandler2 passes to generalIntefaceMethod; when it runs, it calls
 * handleResponse on the handler's activity with the fixed code 2201337.
 */
package com.melnorel.activity.accountcenter;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ResultCallback2 implements GeneralCallback {
	final ResultHandler2 owner;
	private final Hashtable<String, Object> msgInfo;

	ResultCallback2(final ResultHandler2 owner, Hashtable<String, Object> msgInfo) {
		super();
		this.owner = owner;
		this.msgInfo = msgInfo;
	}

	public void generalIntefaceMethod() {
		owner.activity.handleResponse(owner.activity, "2201337");
	}
}
