/*
 * A message handler for NoLoginActivity that adds nothing to PayMessageHandler; every message goes
 * straight to the superclass.
 */
package com.melnorel.activity.login;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

final class NoLoginEmptyHandler extends PayMessageHandler
{
	final NoLoginActivity activity;

	private NoLoginEmptyHandler(NoLoginActivity noLoginActivity)
	{
		this.activity = noLoginActivity;
	}

	/**
	 * The byte argument is unused and only selects this constructor.
	 */
	NoLoginEmptyHandler(NoLoginActivity noLoginActivity, byte b)
	{
		this(noLoginActivity);
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		super.handleMessage(paramMessage);
	}
}
