/*
 * Handles the barcode request response for TopSpeedPaymentActivity. On success it saves the
 * barcode with its monthly limit, remaining amount and end date, draws it, shows the amounts and
 * calls queryBarcodeStatus. CLI99990 shows the verification dialog. CLI01009 shows a prompt that
 * back and search cannot close, and its button leads to login or security authentication. Errors,
 * a busy network (what 4) and a network failure (what 10) are reported; if the screen was opened
 * with a topSpeedLayout extra, MainActivity is started as well.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;

import com.melnorel.R;
import com.melnorel.activity.MainActivity;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.TransactionInfo;

import java.util.Hashtable;

/**
 * 查询支付(二维码)的返回结果信息提示与信息保存。
 */
final class PaymentResponseHandler extends PayMessageHandler {

    /**
     * 引用自TopSpeedPaymentActivity。
     */
    final TopSpeedPaymentActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPaymentActivity。
     */
    private PaymentResponseHandler(TopSpeedPaymentActivity a) {
        activity = a;
    }

    /**
     * The byte argument is ignored. It only exposes the private constructor.
     */
    PaymentResponseHandler(TopSpeedPaymentActivity a, byte flag) {
        this(a);
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        final Hashtable map = (Hashtable) message.obj;
        if (message.what == 0) {
            final String responseCode = (String) map.get("HEAD/RSPCD");
            // The error text is read before the code checks because the CLI01009 prompt uses it as
            // its message.
            final String errorInfo = (String) map.get("BODY/ERRORINFO");
            if ("CLI99990".equals(responseCode)) {
                activity.showDialogVerification(activity);
            } else if ("CLI01009".equals(responseCode)) {
                final AlertDialog alert = new AlertDialog.Builder(activity).create();
                // 禁用搜索键和返回键
                alert.setOnKeyListener(new DialogKeyBlocker(this));
                // Together with DialogKeyBlocker, this leaves the button as the only way to close
                // the prompt.
                alert.setCanceledOnTouchOutside(false);
                alert.setTitle("温馨提示");
                alert.setIcon(R.drawable.tooltip_beep_on_error);
                alert.setMessage(errorInfo);
                alert.setButton("确 定", new DialogLoginRedirectListener(this, alert));
                alert.show();
            } else {
                // Unlike PaymentQueryHandler, this handler saves and draws the barcode even when
                // it equals the one already shown.
                if (errorInfo == null || "".equals(errorInfo)) {
                    final String SYSMLYAMT = (String) map.get("BODY/SYSMLYAMT");// 每月限额
                    final String RESTAMT = (String) map.get("BODY/RESTAMT");// 剩余金额
                    final String OUTDT = (String) map.get("BODY/OUTDT");// 截至日期
                    final String BARCODE = (String) map.get("BODY/BARCODE");// 二维码字符串
                    // 保存二维码信息
                    final TransactionInfo transactionInfo = new TransactionInfo();
                    transactionInfo.setOrderName(activity.mobileNo);
                    transactionInfo.setDiscount(1);
                    transactionInfo.setQuantity(1);
                    transactionInfo.setUnit(BARCODE);
                    transactionInfo.setBrand(SYSMLYAMT);
                    transactionInfo.setCategory(RESTAMT);
                    transactionInfo.setImageUrl(OUTDT);
                    activity.cardInfoManager.updateSettings(transactionInfo);
                    try {
                        // A drawing failure is printed and ignored, so the amounts still update
                        // and the status query still starts.
                        activity.showQrCode(BARCODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.limitMoneyTextView.setText(SYSMLYAMT);
                    activity.usableMoneyTextView.setText(RESTAMT);
                    activity.barcode = BARCODE;
                    // This starts the status query. RefreshHandler calls the same method on each
                    // refresh.
                    activity.queryBarcodeStatus();
                } else {
                    if (errorInfo.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTimexl(activity, true);
                        // When the screen was opened with topSpeedLayout, MainActivity is started
                        // after the error is shown. The same check repeats in every failure branch
                        // below.
                        if (activity.getIntent().getStringExtra("topSpeedLayout") != null) {
                            //关闭快速缴费退出
                            final Intent intent = new Intent();
                            intent.setClass(activity.self, MainActivity.class);
                            activity.startActivity(intent);
                        }
                    } else {
                        activity.doError(activity, errorInfo, true);
                        if (activity.getIntent().getStringExtra("topSpeedLayout") != null) {
                            //关闭快速缴费退出
                            final Intent intent = new Intent();
                            intent.setClass(activity.self, MainActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        } else if (message.what == 4) {
            activity.doError(activity, "网络忙，请稍后再试...", true);
            if (activity.getIntent().getStringExtra("topSpeedLayout") != null) {
                //关闭快速缴费退出
                final Intent intent = new Intent();
                intent.setClass(activity.self, MainActivity.class);
                activity.startActivity(intent);
            }
        } else if (message.what == 10) {
            activity.setNetWork(activity, true);
            if (activity.getIntent().getStringExtra("topSpeedLayout") != null) {
                //关闭快速缴费退出
                final Intent intent = new Intent();
                intent.setClass(activity.self, MainActivity.class);
                activity.startActivity(intent);
            }
        }
    }

}
