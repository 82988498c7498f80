/*
 * Handles the reply to a payment request from IposMobileBankPaymentActivity with the same branches
 * as MobileBankOrderHandler. CLI99990 opens verification, "重新登录" in the error text ends the
 * session, and other error text becomes an alert. Otherwise the WAP page opens with the full
 * reply. what 4 shows a network-busy alert and what 10 calls setNetWork with false.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * Mobile Bank Payment Handler
 *
 */
final class MobileBankPaymentHandler extends PayMessageHandler {

    final IposMobileBankPaymentActivity activity;

    private MobileBankPaymentHandler(IposMobileBankPaymentActivity arg0) {
        this.activity = arg0;
    }

    /**
     * The byte argument is ignored and only forwards to the private constructor.
     */
    MobileBankPaymentHandler(IposMobileBankPaymentActivity arg0, byte unused) {
        this(arg0);
    }

    @Override
    public final void handleMessage(Message msg) {

        super.handleMessage(msg);
        // The busy flag is cleared before any branch, so failed replies release it too.
        activity.appConfig.setBusy(false);
        Hashtable<String, Object> ht = (Hashtable<String, Object>) msg.obj;

        if (msg.what == 0) {
            String rspcd = (String) ht.get("HEAD/RSPCD");
            if ("CLI99990".equals(rspcd)) {
                activity.showDialogVerification(activity.self);
            } else {
                String errInfo = (String) ht.get("BODY/ERRORINFO");
                // Null or empty error text is treated as success and the WAP page is opened.
                if (errInfo != null && !"".equals(errInfo)) {
                    if (errInfo.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTime(activity.self);
                    } else {
                        DialogUtil.showAlert (activity.self, "温馨提示", errInfo);
                    }
                } else {
                    activity.openWapPage(ht);
                }
            }
        } else if (msg.what == 4) {
            DialogUtil.showAlert(activity.self, "温馨提示", "网络忙，请稍后再试...");
        } else if (msg.what == 10) {
            activity.setNetWork(activity.self, false);
        }
    }
}
