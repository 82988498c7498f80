/*
 * Callback holding one reply table; when invoked, it passes the table with the fixed code 2201340
 * to ShortcutRechargeConfirmActivity.handleResult for the owning handler's activity.
 */
package com.melnorel.activity.accountcenter;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ResendVerifyCallback implements GeneralCallback {
    private final Hashtable response;
    final ResendVerifyHandler owner;

    ResendVerifyCallback(ResendVerifyHandler resendVerifyHandler, Hashtable h) {
        this.owner = resendVerifyHandler;
        this.response = h;
    }

    @Override
    public final void generalIntefaceMethod() {
        ShortcutRechargeConfirmActivity.handleResult(this.owner.activity, "2201340", this.response);
    }
}
