/*
 * Handler that reacts to any message, whatever its what value or payload, by asking
 * TopSpeedPaymentActivity to query the barcode status again.
 */
package com.melnorel.activity.serviceapp;

import android.os.Handler;
import android.os.Message;

/**
 * 自动刷新的消息处理，收到消息时刷新支付二维码。
 */
final class RefreshHandler extends Handler {

    /**
     * 引用自TopSpeedPaymentActivity。
     */
    final TopSpeedPaymentActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPaymentActivity。
     */
    RefreshHandler(TopSpeedPaymentActivity a) {
        activity = a;
    }

    public void handleMessage(Message msg) {
        // msg is never read, so a sender can post an empty message.
        activity.queryBarcodeStatus();
    }

}
