/*
 * Clears the busy flag on each reply and hands the message to the activity's
 * generalIntefaceMethod. With it goes a GeneralInterfaceCallback that can later open the WAP page
 * with the same reply table.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class WapGeneralHandler extends PayMessageHandler {

	final IposMobileBankWapPaymentActivity activity;

	private WapGeneralHandler(IposMobileBankWapPaymentActivity source) {
		this.activity = source;
	}

	/**
	 * The byte argument is ignored and only reaches the private constructor.
	 */
	WapGeneralHandler(IposMobileBankWapPaymentActivity source, byte unused) {
		this(source);
	}

	@Override
	public final void handleMessage(Message msg) {

		super.handleMessage(msg);
		activity.appConfig.setBusy(false);
		Hashtable<String, Object> ht = (Hashtable<String, Object>) msg.obj;
		activity.generalIntefaceMethod(new GeneralInterfaceCallback(this, ht), msg, activity);
	}
}
