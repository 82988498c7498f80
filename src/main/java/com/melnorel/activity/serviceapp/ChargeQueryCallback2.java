/*
 * Holds a response Hashtable and, when generalIntefaceMethod is called, passes it to
 * ChargeTalkAc.handleResponse under the fixed code "2201540"; ChargeQueryHandler2 creates one for
 * each message.
 */
package com.melnorel.activity.serviceapp;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ChargeQueryCallback2
    implements GeneralCallback
{
	final ChargeQueryHandler2 handler;
    private final Hashtable params;

    ChargeQueryCallback2(ChargeQueryHandler2 handler, Hashtable params)
    {
        super();
        this.handler = handler;
        this.params = params;
    }

    @Override
    public final void generalIntefaceMethod()
    {
        handler.activity.handleResponse("2201540", params);
    }
}
