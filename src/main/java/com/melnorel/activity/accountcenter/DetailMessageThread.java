package com.melnorel.activity.accountcenter;

import android.os.Message;

final class DetailMessageThread extends Thread{
	final AccountDetailActivity activity;

	DetailMessageThread(AccountDetailActivity accountDetailActivity) {
		this.activity = accountDetailActivity;
	}

	@Override
	public final void run() {
		// Sends an empty message to activity.messageHandler, so the handling runs on that handler's
		// thread, not this one.
		Message message = new Message();
		this.activity.messageHandler.sendMessage(message);
	}
}
