/*
 * Cancel button listener for a TopSpeedPaymentActivity dialog. It closes the dialog it was built
 * with and does nothing else.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 弹出框的“取消”按钮的监听器。
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * 引用自TopSpeedPaymentActivity。
     */
    final TopSpeedPaymentActivity activity;

    /**
     * 消息对话框的实例。
     */
    private final AlertDialog dialog;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPaymentActivity。
     * @param d 消息对话框的实例。
     */
    DialogCancelListener(TopSpeedPaymentActivity a, AlertDialog d) {
        activity = a;
        dialog = d;
    }

    public void onClick(DialogInterface dialog2, int which) {
        // It dismisses the stored dialog rather than the dialog2 parameter, so the listener must
        // be built with the dialog that owns the button.
        dialog.dismiss();
    }

}
