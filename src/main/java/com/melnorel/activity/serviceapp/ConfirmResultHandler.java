/*
 * Handles the reply message of the confirm request. It clears the activity's requesting flag, then
 * passes the message's Hashtable to the activity's generalIntefaceMethod inside a
 * ConfirmRequestCallback, which later calls handleResponse.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ConfirmResultHandler extends PayMessageHandler {
	final ChargeMadefkAc activity;

	private ConfirmResultHandler(ChargeMadefkAc activity) {
		this.activity = activity;
	}

	ConfirmResultHandler(ChargeMadefkAc activity, byte flag) {
		this(activity);
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg); //重写handleMessage方法
		activity.config.setRequesting(false);
		Hashtable parameters = (Hashtable) msg.obj;
		activity.generalIntefaceMethod(new ConfirmRequestCallback(this, parameters), msg,
				activity);
	}
}
