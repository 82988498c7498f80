package com.melnorel.activity.login;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ResetLoginPswCallback implements GeneralCallback {
    final ResetLoginPswHandler handler;
    private final Hashtable response;

    ResetLoginPswCallback(ResetLoginPswHandler pswHandler, Hashtable hashtable) {
        this.handler = pswHandler;
        this.response = hashtable;
    }

    public final void generalIntefaceMethod() {
        // On success, moves on by calling onResponse with the fixed code 2202045.
        this.handler.activity.onResponse("2202045");
    }
}
