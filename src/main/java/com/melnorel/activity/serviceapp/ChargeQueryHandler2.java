/*
 * Clears the app-wide requesting flag on every message. It then passes the message to
 * ChargeTalkAc.generalIntefaceMethod with a ChargeQueryCallback2 that forwards the response for
 * code "2201540".
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ChargeQueryHandler2 extends PayMessageHandler
{
	final ChargeTalkAc activity;
    private ChargeQueryHandler2(ChargeTalkAc activity)
    {
        super();
        this.activity = activity;
    }

    ChargeQueryHandler2(ChargeTalkAc activity, byte marker)
    {
        this(activity);
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // The flag is reset before the message is examined, so it is cleared for network-error
        // codes as well as replies.
        activity.appConfig.setRequesting(false);
        Hashtable response = (Hashtable)message.obj;
        activity.generalIntefaceMethod(new ChargeQueryCallback2(this, response), message, activity);
    }
}
