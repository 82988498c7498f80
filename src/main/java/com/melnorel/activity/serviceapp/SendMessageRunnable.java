/*
 * Sends a new Message to the activity's handler when run; its what field keeps the default 0 and
 * it carries no object.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

/**
 * 向页面的 handler 发送一条空消息
 */
final class SendMessageRunnable implements Runnable {
	
	final QrCodeGatheringActivity activity;
	
	SendMessageRunnable(QrCodeGatheringActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		activity.handler.sendMessage(msg);
	}
}
