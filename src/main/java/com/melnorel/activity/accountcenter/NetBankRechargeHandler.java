package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class NetBankRechargeHandler extends PayMessageHandler {
	final AccNetBankRechargeActivity activity;

	/**
	 * The constructor of <Code>NetBankRechargeHandler</Code>.
	 * 
	 * @param activity
	 */
	NetBankRechargeHandler(AccNetBankRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The result goes to the callback, which passes it on to showBankList. No loading flag
		// is cleared here.
		final Hashtable<?, ?> result = (Hashtable<?, ?>) msg.obj;
		activity.generalIntefaceMethod(new NetBankRechargeCallback(this,
				result), msg, activity);
	}
}
