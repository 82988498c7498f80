/*
 * Handles each barcode status query result for TopSpeedPaymentActivity. On success it saves and
 * redraws the barcode only when the server returns a different one, updates the limit and
 * remaining amounts, and posts the refresh runnable again after 5 seconds, which keeps polling
 * going. A CLI99990 response code shows the verification dialog. Error text and nonzero what
 * values are ignored, so in those cases no further refresh is posted.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.TransactionInfo;

import java.util.Hashtable;

/**
 * 刷新支付二维码的操作处理。
 */
final class PaymentQueryHandler extends PayMessageHandler {

    /**
     * 引用自TopSpeedPaymentActivity。
     */
    final TopSpeedPaymentActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPaymentActivity。
     */
    private PaymentQueryHandler(TopSpeedPaymentActivity a) {
        activity = a;
    }

    PaymentQueryHandler(TopSpeedPaymentActivity a, byte flag) {
        this(a);
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        final Hashtable map = (Hashtable) message.obj;
        if (message.what == 0) {
            final String responseCode = (String) map.get("HEAD/RSPCD");
            // The constant is compared first, so a missing HEAD/RSPCD does not throw.
            if ("CLI99990".equals(responseCode)) {
                activity.showDialogVerification(activity);
            } else {
                final String errorInfo = (String) map.get("BODY/ERRORINFO");
                if (errorInfo == null || "".equals(errorInfo)) {
                    final String SYSMLYAMT = (String) map.get("BODY/SYSMLYAMT");// 每月限额
                    final String RESTAMT = (String) map.get("BODY/RESTAMT");// 剩余金额
                    final String OUTDT = (String) map.get("BODY/OUTDT");// 截至日期
                    final String BARCODE = (String) map.get("BODY/BARCODE");// 二维码字符串
                    // BARCODE must be present, or equals throws. When it matches the barcode
                    // already shown, saving and redrawing are skipped and only the amounts are
                    // updated.
                    if (!BARCODE.equals(activity.barcode)) {
                        // 保存二维码信息
                        final TransactionInfo transactionInfo = new TransactionInfo();
                        transactionInfo.setOrderName(activity.mobileNo);
                        // Discount 1 is the same value PaymentResponseHandler stores for a shown
                        // barcode. PaymentSuccessHandler stores 2 with zeroed fields instead.
                        transactionInfo.setDiscount(1);
                        transactionInfo.setQuantity(1);
                        transactionInfo.setUnit(BARCODE);
                        transactionInfo.setBrand(SYSMLYAMT);
                        transactionInfo.setCategory(RESTAMT);
                        transactionInfo.setImageUrl(OUTDT);
                        activity.cardInfoManager.updateSettings(transactionInfo);
                        // A failure to draw the barcode is printed and ignored, so the amounts,
                        // the stored barcode and the next refresh are still set.
                        try {
                            activity.showQrCode(BARCODE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    activity.limitMoneyTextView.setText(SYSMLYAMT);
                    activity.usableMoneyTextView.setText(RESTAMT);
                    activity.barcode = BARCODE;
                    // The next poll is scheduled only when a network is detected. Without one, the
                    // polling stops here.
                    if (PayUtil.detectNetworkType(activity, ApplicationConfig.enabled) != -1) {
                        activity.handler.postDelayed(activity.refreshRunnable, 5000L);
                    }
                }
            }
        }
    }

}
