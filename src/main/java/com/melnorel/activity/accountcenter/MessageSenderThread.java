/*
 * Posts one empty Message to the activity's uiHandler from a background thread; what that message
 * does is decided by the handler.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

final class MessageSenderThread extends Thread {
		
		MessageSenderThread(AccRecordDetailActivity activity){
			this.activity = activity;
		}
		
		final AccRecordDetailActivity activity;
		@Override
		public final void run() {
			Message m = new Message();
			activity.uiHandler.sendMessage(m);
		}
	}
