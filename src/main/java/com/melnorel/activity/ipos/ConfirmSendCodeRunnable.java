/*
 * Sends a new empty Message, with what 0 and no obj, to the confirm activity's handler each time
 * it runs, so each delayed post causes one handler call.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

final class ConfirmSendCodeRunnable implements Runnable {
    final IposPayYYwayConfirmActivity activity;

    ConfirmSendCodeRunnable(IposPayYYwayConfirmActivity ipospayyywayconfirmactivity) {
        activity = ipospayyywayconfirmactivity;
    }

    public final void run() {
        Message message = new Message();
        activity.handler.sendMessage(message);
    }
}
