/*
 * Sends one empty Message to the activity's loadHandler from a separate thread, then ends.
 */
package com.melnorel.activity.tradingrecord;

import android.os.Message;

final class RecordLoadThread extends Thread {
	final RecordActivity activity;

	RecordLoadThread(RecordActivity activity) {
	
		this.activity = activity;
	}

	public final void run() {
		this.activity.loadHandler.sendMessage(new Message());
	}
}
