/*
 * Receives the real-name relevance reply and first clears the loading flag, so the spinner closes
 * whatever the result. It then passes the reply message and a RealNameCallback to the activity's
 * generalIntefaceMethod.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class RealNameHandler extends PayMessageHandler {
	final SureRelevanceRealNameActivity activity;

	/**
	 * The constructor of <Code>RealNameHandler</Code>.
	 * 
	 * @param activity
	 */
	RealNameHandler(SureRelevanceRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 关闭旋转等待框
		activity.config.setLoading(false);
		final Hashtable<?, ?> result = (Hashtable<?, ?>) msg.obj;
		activity.generalIntefaceMethod(new RealNameCallback(this, result), msg,
				activity);
	}
}
