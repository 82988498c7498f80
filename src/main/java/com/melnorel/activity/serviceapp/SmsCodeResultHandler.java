/*
 * Handles the response to the SMS code request: it clears the shared requesting flag, then
 * branches on msg.what. For 0, error text containing the re-login phrase goes to
 * doSessionOutTimexl, other error text to doError, and no error shows a toast and starts the
 * 180-second countdown on the get-code button.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class SmsCodeResultHandler extends PayMessageHandler {

	final TopSpeedMessageActivity activity;
	
	SmsCodeResultHandler(TopSpeedMessageActivity topspeedmessageactivity) {
		activity = topspeedmessageactivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.config.setRequesting(false);
		final Hashtable hashtable = (Hashtable) msg.obj;
		
		if (msg.what == 0) {
			String errorInfo = (String) hashtable.get("BODY/ERRORINFO");
			if (errorInfo != null && !"".equals(errorInfo)) {
				if (errorInfo.indexOf("重新登录") >= 0) {
					activity.doSessionOutTimexl(activity, false);
				} else {
					activity.doError(activity, errorInfo, false);
				}
			} else {
				UiHelper.showToastWithDuration(activity, "验证码已发送，若您在180秒内未收到短信验证码，请重新获取", 1);
				
				SmsCountdownTimer smsCountdownTimer = new SmsCountdownTimer(activity);
				smsCountdownTimer.start();
			}
		} else if (msg.what == 4) {
			// What 4 shows a fixed busy message and 10 goes to setNetWork; any other value does
			// nothing beyond the flag reset.
			activity.doError(activity, "网络忙，请稍后再试...", false);
		} else if (msg.what == 10) {
			activity.setNetWork(activity, false);
		}
	}

}
