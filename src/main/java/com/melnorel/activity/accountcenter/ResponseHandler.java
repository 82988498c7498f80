/*
 * Handles the reply to a pay-limit submit. It clears the requesting flag that SubmitClickListener
 * set, then gives generalIntefaceMethod a ResponseCallback that ends in onPayLimitChanged.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 提交支付密码和支付限额设置的处理类
 */
final  class ResponseHandler extends PayMessageHandler {
	final ChangePayLimitActivity activity;
	private ResponseHandler(ChangePayLimitActivity activity) {
		this.activity=activity;
	}
	ResponseHandler(ChangePayLimitActivity activity, byte marker) {
		this(activity);
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.appConfig.setRequesting(false);
		// msg.obj must be a Hashtable of strings, or this cast throws.
		Hashtable<String, String> rsp = (Hashtable<String, String>) msg.obj;
		activity.generalIntefaceMethod(new ResponseCallback(this,rsp), msg, activity);
	}
}
