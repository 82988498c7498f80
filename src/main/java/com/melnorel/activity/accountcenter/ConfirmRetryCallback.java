/*
 * Callback holding one reply table; when its generalIntefaceMethod is called, it passes that table
 * with the fixed code 2201332 to ShortcutRechargeConfirmActivity.handleResult for the handler's
 * activity.
 */
package com.melnorel.activity.accountcenter;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ConfirmRetryCallback implements GeneralCallback {
    private final Hashtable response;
    final ConfirmResponseHandler owner;

    ConfirmRetryCallback(ConfirmResponseHandler confirmResponseHandler, Hashtable h) {
        this.owner = confirmResponseHandler;
        this.response = h;
    }

    @Override
    public final void generalIntefaceMethod() {
        ShortcutRechargeConfirmActivity.handleResult(this.owner.activity, "2201332", this.response);
    }
}
