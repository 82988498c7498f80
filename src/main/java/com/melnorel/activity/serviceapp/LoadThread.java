/*
 * Sends one empty Message to activity.refreshHandler from a new thread, and that handler does the
 * actual work.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

/**
 * 向刷新Handler发送消息
 */
final class LoadThread extends Thread {
	
	final ChargeOutAc activity;
	
	LoadThread(ChargeOutAc activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		activity.refreshHandler.sendMessage(msg);
	}
}
