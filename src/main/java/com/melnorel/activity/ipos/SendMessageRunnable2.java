package com.melnorel.activity.ipos;

import android.os.Message;

/**
 * Sends a new, empty Message to the activity's helper handler, so helper's handleMessage runs on
 * that handler's thread.
 */
final class SendMessageRunnable2 implements Runnable
{
	final IposYYpayAc	activity;

	SendMessageRunnable2(final IposYYpayAc activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		final Message msg = new Message();
		activity.helper.sendMessage(msg);
	}
}
