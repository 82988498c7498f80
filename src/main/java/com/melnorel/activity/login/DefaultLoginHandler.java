/*
 * Message handler bound to a LoginActivity that adds no behaviour of its own: every message goes
 * straight to PayMessageHandler.handleMessage.
 */
package com.melnorel.activity.login;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

final class DefaultLoginHandler extends PayMessageHandler
{

    final LoginActivity activity;

	private DefaultLoginHandler(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

	/**
	 * The byte parameter is ignored and only delegates to the private constructor.
	 */
	DefaultLoginHandler(LoginActivity loginactivity, byte byte0) {
		this(loginactivity);
	}

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
    }
}
