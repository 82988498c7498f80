/*
 * Sends an empty Message with what 0 to the activity's stateHandler each time it runs, so that
 * handler decides what the tick means.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

/**
 * 实现了Runnable，用于发送msg
 * 
 *
 */
final class SendMessageRunnable implements Runnable {
	final IposNoLoginYYpayAc activity;
	SendMessageRunnable(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		Message msg = new Message();
		activity.stateHandler.sendMessage(msg);
	}
}
