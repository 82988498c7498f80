/*
 * Receives the reply to the combined password reset request. It clears the activity's busy flag,
 * then hands the message, together with a callback wrapping the reply table, to the activity's
 * generalIntefaceMethod.
 */
package com.melnorel.activity.login;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ResetLoginAndPayPasswordHandler extends PayMessageHandler {
    final ResetLoginAndPayPasswordActivity activity;

    private ResetLoginAndPayPasswordHandler(ResetLoginAndPayPasswordActivity resetLoginAndPayPasswordActivity) {
        this.activity = resetLoginAndPayPasswordActivity;
    }

    ResetLoginAndPayPasswordHandler(ResetLoginAndPayPasswordActivity resetLoginAndPayPasswordActivity, byte b) {
        this(resetLoginAndPayPasswordActivity);
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Cleared for every reply, whatever msg.what holds, so later taps are not stopped by the
        // busy check.
        this.activity.config.setBusy(false);
        this.activity.generalIntefaceMethod(new ResetLoginAndPayPasswordCallback(this, (Hashtable) msg.obj), msg, this.activity);
    }
}
