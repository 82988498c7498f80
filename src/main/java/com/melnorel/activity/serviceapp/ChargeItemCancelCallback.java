/*
 * Deferred step for a charge-item cancel reply. When invoked, it passes the stored response to the
 * activity's handleResponse, tagged with the fixed code 2201444. The info-query callback uses
 * 2201446 on the same path.
 */
package com.melnorel.activity.serviceapp;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ChargeItemCancelCallback
    implements GeneralCallback
{

    public final void generalIntefaceMethod()
    {
        handler.activity.handleResponse("2201444", response);
    }

    ChargeItemCancelCallback(ChargeItemCancelHandler chargeitemcancelhandler, Hashtable hashtable)
    {
        handler = chargeitemcancelhandler;
        response = hashtable;
    }

    final ChargeItemCancelHandler handler;
    private final Hashtable response;
}
