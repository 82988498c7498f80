package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * Clears the requesting flag on every reply, then passes the message to generalIntefaceMethod with
 * a callback that runs onRechargeSuccess.
 */
final class ShortcutGeneralResultHandler extends PayMessageHandler {
    final ShortcutAddBankConfirmActivity activity;

    ShortcutGeneralResultHandler(ShortcutAddBankConfirmActivity activity) {
        this.activity = activity;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.appConfig.setRequesting(false);

        Hashtable<String, String> hash = (Hashtable<String, String>) msg.obj;
        
        activity.generalIntefaceMethod(new ShortcutGeneralCallback(this, hash), msg, activity);
    }
}
