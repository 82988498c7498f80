/*
 * Callback that RealNameHandler gives to generalIntefaceMethod; when invoked it calls
 * SureRelevanceRealNameActivity.onRelevanceSuccess, reaching the activity through the handler's
 * field.
 */
package com.melnorel.activity.accountcenter;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class RealNameCallback implements GeneralCallback {

	final RealNameHandler handler;
	private final Hashtable<?, ?> result;

	/**
	 * The constructor of <Code>RealNameCallback</Code>.
	 * 
	 * @param handler
	 * @param result
	 */
	RealNameCallback(RealNameHandler handler, Hashtable<?, ?> result) {
		this.handler = handler;
		this.result = result;
	}

	@Override
	public final void generalIntefaceMethod() {
		SureRelevanceRealNameActivity.onRelevanceSuccess(handler.activity);
	}

}
