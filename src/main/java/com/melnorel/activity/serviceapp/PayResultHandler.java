/*
 * Handles the reply message of the pay request. It clears the activity's requesting flag so a
 * later submit can proceed, then passes the message's Hashtable to generalIntefaceMethod inside a
 * PayRequestCallback, which later calls handleResponse.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class PayResultHandler extends PayMessageHandler {
	final ChargeMadefkAc activity;

	private PayResultHandler(ChargeMadefkAc activity) {
		this.activity = activity;
	}

	PayResultHandler(ChargeMadefkAc activity, byte flag) {
		this(activity);
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg); //重写handleMessage方法
		activity.config.setRequesting(false);
		Hashtable parameters = (Hashtable) msg.obj;
		activity.generalIntefaceMethod(new PayRequestCallback(this, parameters), msg,
				activity);
	}
}
