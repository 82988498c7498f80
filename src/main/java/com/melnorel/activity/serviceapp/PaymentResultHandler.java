/*
 * Handles the payment response: after the base handling it clears the shared requesting flag, then
 * gives the activity's generalIntefaceMethod a PaymentCallback with the response table, the
 * message and the activity.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class PaymentResultHandler extends PayMessageHandler {

	final TalkQfAc activity;
	
	PaymentResultHandler(TalkQfAc talkqfac) {
		activity = talkqfac;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.config.setRequesting(false);
		final Hashtable hashtable = (Hashtable) msg.obj;
		
		activity.generalIntefaceMethod(new PaymentCallback(this, hashtable), msg, activity);
	}
	
}
