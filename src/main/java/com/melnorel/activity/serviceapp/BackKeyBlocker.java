/*
 * Key listener for a dialog of TopSpeedPaymentActivity that swallows the search and back keys so
 * they cannot close the dialog.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 屏蔽弹出的消息框上的搜索键（KeyEvent.KEYCODE_SEARCH）和返回键（KeyEvent.KEYCODE_BACK）。
 * 按下这两个键时，此键盘监听器消费事件，使其不起作用。
 */
final class BackKeyBlocker implements DialogInterface.OnKeyListener {

    /**
     * 引用自TopSpeedPaymentActivity。
     */
    final TopSpeedPaymentActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPaymentActivity。
     */
    BackKeyBlocker(TopSpeedPaymentActivity a) {
        activity = a;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks the event as consumed. Every other key returns false and is handled
        // by the dialog as usual.
        return KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_BACK == keyCode;
    }

}
