package com.melnorel.activity.accountcenter;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

/**
 * Holds the response table from one message, so onRechargeSuccess runs with it only when
 * generalIntefaceMethod calls back.
 */
final class ShortcutGeneralCallback implements GeneralCallback {
    private final Hashtable<String, String> response;
    final ShortcutGeneralResultHandler handler;
	
    ShortcutGeneralCallback(ShortcutGeneralResultHandler handler, Hashtable<String, String> response) {
        this.handler=handler;
        this.response=response;
    }

    @Override
    public final void generalIntefaceMethod() {
        ShortcutAddBankConfirmActivity.onRechargeSuccess(this.handler.activity, this.response);
    }
}
