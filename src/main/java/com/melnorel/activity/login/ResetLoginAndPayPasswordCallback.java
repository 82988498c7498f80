/*
 * Success callback created by ResetLoginAndPayPasswordHandler for each reply. When invoked, it
 * reaches the activity through the handler and calls onSuccessCallback.
 */
package com.melnorel.activity.login;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ResetLoginAndPayPasswordCallback implements GeneralCallback {
    final ResetLoginAndPayPasswordHandler handler;
    private final Hashtable response;

    ResetLoginAndPayPasswordCallback(ResetLoginAndPayPasswordHandler resetHandler, Hashtable hashtable) {
        this.handler = resetHandler;
        this.response = hashtable;
    }

    public final void generalIntefaceMethod() {
        this.handler.activity.onSuccessCallback();
    }
}
