/*
 * Receives pay-confirm response messages and lets the PayMessageHandler base process each one
 * first. It then hands the response Hashtable, wrapped in a ConfirmCallback, to the activity's
 * generalIntefaceMethod.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 返回结果处理
 * 
 */
final class PayPasswordConfirmHandler extends PayMessageHandler {
	/**
	 * @param paramMyelePersentConfirmAc MyelePersentConfirmAc
	 */
	private PayPasswordConfirmHandler(
			MyelePersentConfirmAc paramMyelePersentConfirmAc) {
		this.activity = paramMyelePersentConfirmAc;
	}

	/**
	 * The byte argument is unused; this package-visible constructor only delegates to the private
	 * one.
	 */
	PayPasswordConfirmHandler(
			MyelePersentConfirmAc paramMyelePersentConfirmAc, byte marker) {
		this(paramMyelePersentConfirmAc);
	}

	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		Hashtable responseTable = (Hashtable) msg.obj;
		activity.generalIntefaceMethod(
				new ConfirmCallback(this, responseTable), msg, this.activity);
	}

	final MyelePersentConfirmAc activity;
}
