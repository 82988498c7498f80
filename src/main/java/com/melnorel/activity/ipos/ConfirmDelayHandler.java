/*
 * Calls queryPayResult on the confirm activity for every message and ignores what and obj, so any
 * message sent or posted to it reruns the query.
 */
package com.melnorel.activity.ipos;

import android.os.Handler;
import android.os.Message;

final class ConfirmDelayHandler extends Handler {
    final IposPayYYwayConfirmActivity activity;

    ConfirmDelayHandler(IposPayYYwayConfirmActivity ipospayyywayconfirmactivity) {
        activity = ipospayyywayconfirmactivity;
    }
    public final void handleMessage(Message message) {
     activity.queryPayResult();
    }
}
