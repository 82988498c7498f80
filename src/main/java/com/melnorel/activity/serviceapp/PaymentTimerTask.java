/*
 * Runnable that sends an empty message to the activity's handler each time it runs, leaving the
 * work to that handler.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

/**
 * 支付二维码计时器的任务。
 */
final class PaymentTimerTask implements Runnable {

    /**
     * 引用自TopSpeedPaymentActivity。
     */
    final TopSpeedPaymentActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPaymentActivity。
     */
    PaymentTimerTask(TopSpeedPaymentActivity a) {
        activity = a;
    }

    public void run() {
        // A new Message has what 0 and no payload.
        final Message message = new Message();
        activity.handler.sendMessage(message);
    }

}
