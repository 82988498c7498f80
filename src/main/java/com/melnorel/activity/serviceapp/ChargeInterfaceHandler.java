/*
 * Message handler for ChargeItemInfofkAc. It wraps the Hashtable from each message in a
 * ChargeInterfaceCallback and passes it, with the message and the activity, to the activity's
 * generalIntefaceMethod.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * The Class ChargeInterfaceHandler.
 */
final class ChargeInterfaceHandler extends PayMessageHandler {

    final ChargeItemInfofkAc activity;


    private ChargeInterfaceHandler(ChargeItemInfofkAc activity2) {
        super();
        this.activity = activity2;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ChargeInterfaceHandler(ChargeItemInfofkAc activity2, byte unused) {
        this(activity2);
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a Hashtable or null; any other type fails this cast.
        final Hashtable param = (Hashtable) msg.obj;
        activity.generalIntefaceMethod(new ChargeInterfaceCallback(this, param), msg, activity);

    }

}
