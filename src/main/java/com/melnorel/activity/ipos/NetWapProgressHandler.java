/*
 * Drives the activity's loading dialog from message codes. Code 2 shows it, code 1 hides and
 * dismisses it, and every other code is ignored. The handler is tied to the looper of the thread
 * that constructs it.
 */
package com.melnorel.activity.ipos;

import android.os.Handler;
import android.os.Message;

final class NetWapProgressHandler extends Handler {

    final NetWapBankWapActiviy activity;

    NetWapProgressHandler(NetWapBankWapActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.loadingDialog.hide();
            activity.loadingDialog.dismiss();
        } else if (msg.what == 2) {
            activity.loadingDialog.show();
        }
    }
}
