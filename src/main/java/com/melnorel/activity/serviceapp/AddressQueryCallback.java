/*
 * Holds a response Hashtable and, when generalIntefaceMethod is called, passes it to
 * ChargeTalkAc.handleResponse under the fixed code "2201450"; AddressQueryHandler creates one for
 * each message.
 */
package com.melnorel.activity.serviceapp;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class AddressQueryCallback
    implements GeneralCallback
{
	final AddressQueryHandler handler;
    private final Hashtable params;

    AddressQueryCallback(AddressQueryHandler handler, Hashtable params)
    {
        super();
        this.handler = handler;
        this.params = params;
    }

    @Override
    public final void generalIntefaceMethod()
    {
        handler.activity.handleResponse("2201450", params);
    }
}
