/*
 * Receives the charge-item cancel reply after the superclass has seen it. It then hands the
 * activity's generalIntefaceMethod a ChargeItemCancelCallback bound to this message's Hashtable,
 * along with the message and the activity, and leaves any branching on the message to the
 * activity. The byte-taking constructor only forwards to the private one.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ChargeItemCancelHandler extends PayMessageHandler
{

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable)message.obj;
        activity.generalIntefaceMethod(new ChargeItemCancelCallback(this, hashtable), message, activity);
    }

    private ChargeItemCancelHandler(ChargeItemInfoAc chargeiteminfoac)
    {
        super();
        activity = chargeiteminfoac;
    }

    ChargeItemCancelHandler(ChargeItemInfoAc chargeiteminfoac, byte ignored)
    {
        this(chargeiteminfoac);
    }

    final ChargeItemInfoAc activity;
}
