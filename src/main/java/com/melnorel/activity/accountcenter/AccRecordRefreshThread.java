/*
 * Posts one empty message to the record activity's handler, which then runs its page check on its
 * own thread.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

final class AccRecordRefreshThread extends Thread{
	
	final AccRecordActivity recordActivity;

	AccRecordRefreshThread(AccRecordActivity activity) {
		super();
		recordActivity = activity;
	}

	@Override
	public final void run() {
		recordActivity.handler.sendMessage(new Message());
	}
}
