/*
 * Deferred callback that passes the response table it saved to the activity's handleResponse under
 * the fixed code "2201442"; ChargeInterfaceHandler creates one for each message.
 */
package com.melnorel.activity.serviceapp;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ChargeInterfaceCallback implements GeneralCallback {

    final ChargeInterfaceHandler handler;
    private final Hashtable param;


    ChargeInterfaceCallback(ChargeInterfaceHandler chargeQueryHandler, Hashtable param) {
        this.handler = chargeQueryHandler;
        this.param = param;
    }

    @Override
    public final void generalIntefaceMethod() {
        // The table is the same object taken from the message, not a copy made here.
        handler.activity.handleResponse("2201442", param);

    }

}
