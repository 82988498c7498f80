/*
 * Handles the reply to the login-only password reset. It clears the activity's busy flag, then
 * passes the message and a ResetLoginPswCallback wrapping the reply table to the activity's
 * generalIntefaceMethod.
 */
package com.melnorel.activity.login;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ResetLoginPswHandler extends PayMessageHandler {
    final ResetLoginPswActivity activity;

    private ResetLoginPswHandler(ResetLoginPswActivity resetLoginPswActivity) {
        this.activity = resetLoginPswActivity;
    }

    ResetLoginPswHandler(ResetLoginPswActivity resetLoginPswActivity, byte b) {
        this(resetLoginPswActivity);
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Cleared for every reply, so the busy guard in the click listeners stops blocking.
        this.activity.config.setBusy(false);
        this.activity.generalIntefaceMethod(new ResetLoginPswCallback(this, (Hashtable) msg.obj), msg, this.activity);
    }
}
