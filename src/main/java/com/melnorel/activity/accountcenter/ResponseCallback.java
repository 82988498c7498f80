package com.melnorel.activity.accountcenter;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

/**
 * Run through generalIntefaceMethod; it hands reply processing back to the activity's onPayLimitChanged.
 */
final class ResponseCallback implements GeneralCallback{
	final ResponseHandler handler;
	private final Hashtable<String, String> rsp ;
	ResponseCallback(ResponseHandler handler,Hashtable<String, String> rsp){
		this.handler = handler;
		this.rsp = rsp;
	}
	@Override
	public final void generalIntefaceMethod() {
		/** 处理返回信息和后续操作。 **/
		ChangePayLimitActivity.onPayLimitChanged(handler.activity);
	}
}
