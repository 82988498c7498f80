/*
 * Key listener for PaymentResponseHandler's prompt dialog. It swallows the search and back keys so
 * that only the dialog's button can close it.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 屏蔽对话框上搜索键和返回键的键盘监听器。
 */
final class DialogKeyBlocker implements DialogInterface.OnKeyListener {

    /**
     * 引用自PaymentResponseHandler。
     */
    final PaymentResponseHandler owner;

    /**
     * 构造此类的实例。
     *
     * @param o 引用自PaymentResponseHandler。
     */
    DialogKeyBlocker(PaymentResponseHandler o) {
        owner = o;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key. All other keys fall through to the dialog.
        return KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_BACK == keyCode;
    }

}
