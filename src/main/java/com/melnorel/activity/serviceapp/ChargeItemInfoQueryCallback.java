/*
 * Deferred step for a charge-item info-query reply. When invoked, it passes the stored response to
 * the activity's handleResponse, tagged with the fixed code 2201446. The cancel callback uses
 * 2201444 on the same path.
 */
package com.melnorel.activity.serviceapp;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ChargeItemInfoQueryCallback
    implements GeneralCallback
{

    public final void generalIntefaceMethod()
    {
        handler.activity.handleResponse("2201446", response);
    }

    ChargeItemInfoQueryCallback(ChargeItemInfoQueryHandler chargeiteminfoqueryhandler, Hashtable hashtable)
    {
        handler = chargeiteminfoqueryhandler;
        response = hashtable;
    }

    final ChargeItemInfoQueryHandler handler;
    private final Hashtable response;
}
