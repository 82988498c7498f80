/*
 * Callback that ResultHandler passes to generalIntefaceMethod; when it runs, it calls
 * handleResponse on the handler's activity with the fixed code 2201344.
 */
package com.melnorel.activity.accountcenter;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ResultCallback implements GeneralCallback {
	private final  Hashtable<String, Object> msgInfo;
	final ResultHandler owner;
	ResultCallback(final ResultHandler owner, Hashtable<String, Object> msgInfo) {
		super();
		this.owner = owner;
		this.msgInfo = msgInfo;
	}
	public void generalIntefaceMethod() {
		owner.activity.handleResponse(owner.activity, "2201344");
	}
}
