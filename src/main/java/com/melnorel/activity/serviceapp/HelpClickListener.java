/*
 * Click listener that calls TopSpeedPaymentActivity's static startRefreshThread.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

/**
 * 点击时调用TopSpeedPaymentActivity.startRefreshThread的监听器。
 */
final class HelpClickListener implements View.OnClickListener {

    /**
     * 引用自TopSpeedPaymentActivity。
     */
    final TopSpeedPaymentActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPaymentActivity。
     */
    HelpClickListener(TopSpeedPaymentActivity a) {
        activity = a;
    }

    public void onClick(View v) {
        // This is a static call, so its effect does not depend on which activity instance built
        // the listener.
        TopSpeedPaymentActivity.startRefreshThread();
    }

}
