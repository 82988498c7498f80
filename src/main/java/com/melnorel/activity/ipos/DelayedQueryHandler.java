package com.melnorel.activity.ipos;

import android.os.Handler;
import android.os.Message;

/**
 * Handles each message by running IposYYpayAc.queryPayResult for the activity, whatever the
 * message holds.
 */
final class DelayedQueryHandler extends Handler
{
	final IposYYpayAc	activity;

	DelayedQueryHandler(final IposYYpayAc activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		IposYYpayAc.queryPayResult(activity);
	}
}
