package com.melnorel.activity.ipos;

import android.os.Handler;
import android.os.Message;

final class TimeoutHandler extends Handler {
	final IposNoLoginYYpayAc activity;
	TimeoutHandler(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		// Any message queries the payment again through queryPayResult, whatever its what is.
		IposNoLoginYYpayAc.queryPayResult(activity);
	}
}
