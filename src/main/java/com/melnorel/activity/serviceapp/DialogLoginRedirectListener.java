/*
 * Confirm button listener for the prompt shown by PaymentResponseHandler. It closes the dialog and
 * replaces TopSpeedPaymentActivity with either the security authentication screen or the login
 * screen.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.ipos.SecurityAuthenticationActivity;
import com.melnorel.activity.login.LoginActivity;

/**
 * 对话框“确定”按钮的监听器：已登录时转到安全认证，否则转到登录。
 */
final class DialogLoginRedirectListener implements DialogInterface.OnClickListener {

    /**
     * 引用自PaymentResponseHandler。
     */
    final PaymentResponseHandler owner;

    /**
     * 消息对话框的实例。
     */
    private final AlertDialog dialog;

    /**
     * 构造此类的实例。
     *
     * @param o 引用自PaymentResponseHandler。
     * @param d 消息对话框的实例。
     */
    DialogLoginRedirectListener(PaymentResponseHandler o, AlertDialog d) {
        owner = o;
        dialog = d;
    }

    public void onClick(DialogInterface dialog2, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        // A stored login password counts as logged in. When it is null, the login screen is opened
        // instead, with the topSpeedCloseTopSpeedPayment marker and the activity's phone number.
        if (owner.activity.config.getLoginPassword() != null) {
            intent.putExtra("topSpeedLayout", "yes");
            intent.setClass(owner.activity, SecurityAuthenticationActivity.class);
        } else {
            intent.putExtra("topSpeedCloseTopSpeedPayment", "yes");
            intent.putExtra("topSpeedPaymentPhone", owner.activity.mobileNo);
            intent.setClass(owner.activity, LoginActivity.class);
        }
        owner.activity.startActivity(intent);
        // The payment screen finishes in both branches, so going back from the next screen does
        // not return to it.
        owner.activity.finish();
    }

}
