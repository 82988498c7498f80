/*
 * Carries one reply table from WapGeneralHandler and, when called through GeneralCallback, passes
 * that table to the activity's openWapPage.
 */
package com.melnorel.activity.ipos;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class GeneralInterfaceCallback implements GeneralCallback {

	private final Hashtable<String, Object> ht;// 返回数据

	final WapGeneralHandler handler;

	GeneralInterfaceCallback(WapGeneralHandler wapOrderHandler, Hashtable<String, Object> hashtable) {
		this.handler = wapOrderHandler;
		this.ht = hashtable;
	}

	public void generalIntefaceMethod() {
		handler.activity.openWapPage(this.ht);
	}
}
