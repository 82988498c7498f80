/*
 * Confirm button listener for a TopSpeedPaymentActivity dialog. It closes the dialog, then asks
 * the activity to close the service.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 弹出框的“确认”按钮的监听器。
 */
final class DialogConfirmListener implements DialogInterface.OnClickListener {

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
    DialogConfirmListener(TopSpeedPaymentActivity a, AlertDialog d) {
        activity = a;
        dialog = d;
    }

    public void onClick(DialogInterface dialog2, int which) {
        // Dismissal comes first, so the dialog is already gone when closeService starts.
        dialog.dismiss();
        activity.closeService();
    }

}
