/*
 * Key listener for TopSpeedPaymentActivity's menu dialog that lets the menu key close the dialog.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 菜单（弹出的Dialog）的键盘监听器。
 */
final class MenuKeyListener implements DialogInterface.OnKeyListener {

    /**
     * 引用自TopSpeedPaymentActivity。
     */
    final TopSpeedPaymentActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPaymentActivity。
     */
    MenuKeyListener(TopSpeedPaymentActivity a) {
        activity = a;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            activity.menuDialog.dismiss();
        }
        // It returns false even after dismissing, so the menu key event is not consumed and
        // continues through normal key handling.
        return false;
    }

}
