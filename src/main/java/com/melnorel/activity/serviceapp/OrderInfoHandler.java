/*
 * Handles the order-creation reply for ChargeLifeOrderInfoActivity. On success (what 0, the head
 * code is not the verification code, and there is no body error text) it stores ORDNO and CREDT in
 * the activity's extras as "ordno" and "orddt" and passes both to submitOrder. The verification
 * code opens a dialog, error text mentioning logging in again starts the session timeout flow, and
 * other error text is shown in an alert. For what 4 it shows a network-busy alert, and for what 10
 * it calls setNetWork with false.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * The Class OrderInfoHandler handles the order response for the order info activity.
 */
final class OrderInfoHandler extends PayMessageHandler {

    final ChargeLifeOrderInfoActivity activity;

    private OrderInfoHandler(ChargeLifeOrderInfoActivity chargeLifeOrderInfoActivity) {
        super();
        this.activity = chargeLifeOrderInfoActivity;

    }

    OrderInfoHandler(ChargeLifeOrderInfoActivity chargeLifeOrderInfoActivity, byte unused) {
        this(chargeLifeOrderInfoActivity);
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        final Hashtable param = (Hashtable) msg.obj;
        if (msg.what == 0) {
            final String RSPCD = (String) param.get("HEAD/RSPCD");
            // This head code wins over any body error text.
            if ("CLI99990".equals(RSPCD)) {
                activity.showDialogVerification(activity);
            } else {
                final String ERRORINFO = (String) param.get("BODY/ERRORINFO");
                if (ERRORINFO == null || "".equals(ERRORINFO)) {
                    // 从响应报文中取出订单号和订单日期。
                    final String ordno = (String) param.get("BODY/ORDNO");
                    // The order date is read from CREDT but stored under "orddt"; either value is
                    // null when its field is missing.
                    final String orddt = (String) param.get("BODY/CREDT");
                    // The extras are filled before submitOrder is called.
                    activity.extras.putString("ordno", ordno);
                    activity.extras.putString("orddt", orddt);
                    activity.submitOrder(ordno, orddt);
                } else {
                    if (ERRORINFO.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTime(activity);
                    } else {
                        DialogUtil.showAlert(activity, "温馨提示", ERRORINFO);
                    }
                }
            }
        } else {
            if (msg.what == 4) {
                DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
            } else {
                if (msg.what == 10) {
                    // This handler passes false, while OrderPaymentHandler passes true for the
                    // same code.
                    activity.setNetWork(activity,false);
                }
            }
        }
    }
}
