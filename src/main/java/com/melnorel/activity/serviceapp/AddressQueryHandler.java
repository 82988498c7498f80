/*
 * Adds no branching of its own: every message, whatever its what code, goes to
 * ChargeTalkAc.generalIntefaceMethod along with an AddressQueryCallback that forwards the response
 * for code "2201450".
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class AddressQueryHandler extends PayMessageHandler
{
	final ChargeTalkAc activity;
    private AddressQueryHandler(ChargeTalkAc activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only offers package access next to the
     * private one.
     */
    AddressQueryHandler(ChargeTalkAc activity, byte marker)
    {
        this(activity);
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable response = (Hashtable)message.obj;
        activity.generalIntefaceMethod(new AddressQueryCallback(this, response), message, activity);
    }
}
