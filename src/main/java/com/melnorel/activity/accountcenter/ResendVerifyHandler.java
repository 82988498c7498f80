/*
 * Handles the reply to a resend request on ShortcutRechargeConfirmActivity. It clears the
 * submitting flag in config, then sends the message through the activity's generalIntefaceMethod
 * with a ResendVerifyCallback built from the reply table.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ResendVerifyHandler extends PayMessageHandler {
    final ShortcutRechargeConfirmActivity activity;

    private ResendVerifyHandler(ShortcutRechargeConfirmActivity shortcutRechargeConfirmActivity) {
        this.activity = shortcutRechargeConfirmActivity;
    }

    ResendVerifyHandler(ShortcutRechargeConfirmActivity shortcutRechargeConfirmActivity, byte ignored) {
        this(shortcutRechargeConfirmActivity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The flag is cleared before any result handling, so VerifyCodeClickListener can submit
        // again whatever the reply holds.
        this.activity.config.setSubmitting(false);
        Hashtable h = (Hashtable) msg.obj;
        this.activity.generalIntefaceMethod(new ResendVerifyCallback(this, h), msg, this.activity);
    }
}
