package com.melnorel.activity.accountcenter;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class NetBankRechargeCallback implements GeneralCallback {

	final NetBankRechargeHandler handler;
	private final Hashtable<?, ?> result;

	/**
	 * The constructor of <Code>NetBankRechargeCallback</Code>.
	 * 
	 * @param handler
	 * @param result
	 */
	NetBankRechargeCallback(NetBankRechargeHandler handler,
			Hashtable<?, ?> result) {
		this.handler = handler;
		this.result = result;
	}

	@Override
	public final void generalIntefaceMethod() {
		// Hands both the activity and the server result to the static showBankList.
		AccNetBankRechargeActivity.showBankList(handler.activity, result);
	}

}
