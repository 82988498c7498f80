/*
 * Handles the response to closing the payment barcode for TopSpeedPaymentActivity. On success it
 * overwrites the saved barcode record with zero values, finishes the payment screen, restarts
 * MainActivity for a logged-in user and removes the pending refresh. Failures go to the activity's
 * error helpers.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.TransactionInfo;

import java.util.Hashtable;

/**
 * 关闭支付二维码消息的处理。
 */
final class PaymentSuccessHandler extends PayMessageHandler {

    /**
     * 引用自TopSpeedPaymentActivity。
     */
    final TopSpeedPaymentActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPaymentActivity。
     */
    private PaymentSuccessHandler(TopSpeedPaymentActivity a) {
        activity = a;
    }

    PaymentSuccessHandler(TopSpeedPaymentActivity a, byte flag) {
        this(a);
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The flag is cleared on every message, whatever the result.
        activity.config.setAutoLogin(false);
        final Hashtable map = (Hashtable) message.obj;
        if (message.what == 0) {
            final String errorInfo = (String) map.get("BODY/ERRORINFO");
            if (errorInfo == null || "".equals(errorInfo)) {
                final TransactionInfo transactionInfo = new TransactionInfo();
                // The saved order name is kept, but the record is marked with discount 2 and "0"
                // for the barcode, amounts and date. Records written while a barcode is shown use
                // discount 1 instead.
                transactionInfo.setOrderName(activity.barcodeInfo.getOrderName());
                transactionInfo.setDiscount(2);
                transactionInfo.setQuantity(1);
                transactionInfo.setUnit("0");
                transactionInfo.setImageUrl("0");
                transactionInfo.setBrand("0");
                transactionInfo.setCategory("0");
                activity.cardInfoManager.updateSettings(transactionInfo);
                // finish only requests that the activity close, so the rest of this method still
                // runs and uses the activity.
                activity.finish();
                if (activity.config.getLoginPassword() != null) {
                    // Any running MainActivity is finished before a new one starts, so it is
                    // restarted rather than stacked.
                    if (MainActivity.instance != null) {
                        MainActivity.instance.finish();
                    }
                    ApplicationConfig.retryCount = 1;
                    final Intent intent = new Intent();
                    intent.setClass(activity.self, MainActivity.class);
                    activity.startActivity(intent);
                }
                // Removing the refresh runnable stops further polling once the barcode is closed.
                // This happens even when no login password is stored.
                activity.handler.removeCallbacks(activity.refreshRunnable);
            } else {
                if (errorInfo.indexOf("重新登录") >= 0) {
                    activity.doSessionOutTimexl(activity, false);
                } else {
                    activity.doError(activity, errorInfo, false);
                }
            }
        } else if (message.what == 4) {
            activity.doError(activity, "网络忙，请稍后再试...", false);
        } else if (message.what == 10) {
            activity.setNetWork(activity, false);
        }
    }

}
