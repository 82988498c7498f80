/*
 * Receives the confirm reply for ShortcutRechargeConfirmActivity and passes the message to the
 * activity's generalIntefaceMethod, together with a ConfirmRetryCallback that, when invoked, hands
 * the reply table to handleResult under code 2201332.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ConfirmResponseHandler extends PayMessageHandler {
    final ShortcutRechargeConfirmActivity activity;

    ConfirmResponseHandler(ShortcutRechargeConfirmActivity shortcutRechargeConfirmActivity) {
        this.activity = shortcutRechargeConfirmActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Hashtable h = (Hashtable) msg.obj;
        this.activity.generalIntefaceMethod(new ConfirmRetryCallback(this, h), msg, this.activity);
    }
}
