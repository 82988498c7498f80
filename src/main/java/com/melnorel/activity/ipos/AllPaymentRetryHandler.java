/*
 * Passes every payment-retry reply to the activity's generalIntefaceMethod. Along with the reply
 * goes a callback that, when invoked, reports success with msg.obj.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class AllPaymentRetryHandler extends PayMessageHandler {
    final IposCashierDeskAllPaymentActivity activity;

    AllPaymentRetryHandler(IposCashierDeskAllPaymentActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.config.setAutoLogin(false);
        // msg.obj is cast when the callback is built, so a non-Hashtable object throws here,
        // before generalIntefaceMethod runs.
        this.activity.generalIntefaceMethod(
                new AllPaymentRetryCallback(this, (Hashtable) msg.obj), msg, this.activity.context);
    }
}
