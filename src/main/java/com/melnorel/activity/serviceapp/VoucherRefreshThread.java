/*
 * Background thread that sends one empty Message to the activity's uiHandler, so the handler's
 * work runs on that handler's own thread.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

final class VoucherRefreshThread extends Thread
{
    final MyVoucherActivity activity;

    VoucherRefreshThread(MyVoucherActivity paramMyVoucherActivity)
    {
        this.activity = paramMyVoucherActivity;
    }

    public final void run()
    {
        activity.uiHandler.sendMessage(new Message());
    }
}
