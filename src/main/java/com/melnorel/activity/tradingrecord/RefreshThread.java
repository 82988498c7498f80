/*
 * On its own thread, posts one empty Message to the activity's handler. Handler.sendMessage queues
 * it for that handler's looper, which then sees what 0 and a null obj.
 */
package com.melnorel.activity.tradingrecord;

import android.os.Message;

/**
 * 刷新.run()
 */
final class RefreshThread extends Thread {
    final AdvanedSearchRetActivity activity;

    /**
     * 刷新.run()
     */
    RefreshThread(AdvanedSearchRetActivity paramAdvanedSearchRetActivity) {
        activity = paramAdvanedSearchRetActivity;
    }

    @Override
    public final void run() {
        activity.handler.sendMessage(new Message());
    }
}
