/*
 * Message handler that, after the base handling, clears appConfig's busy flag. It then passes the
 * message, the activity and a ResultCallback to the activity's generalIntefaceMethod, and that
 * callback reports code 2201344.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ResultHandler extends PayMessageHandler {
	
	
	ResultHandler(final ShortcutChannleAndCancellingActivity activity) {
		super();
		 this.activity = activity;
	}
	
	final ShortcutChannleAndCancellingActivity activity;
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.appConfig.setBusy(!true);
		Hashtable<String, Object> msgInfo = (Hashtable<String, Object>)msg.obj;
		activity.generalIntefaceMethod(new ResultCallback(this, msgInfo), msg, activity);
	}
}
