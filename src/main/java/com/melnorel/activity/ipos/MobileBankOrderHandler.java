/*
 * Handles the reply to an order request from IposMobileBankPaymentActivity. On what 0, code
 * CLI99990 opens verification, error text containing "重新登录" ends the session, and other error text
 * is shown in an alert. An empty error opens the WAP page with the whole reply. what 4 shows a
 * network-busy alert and what 10 calls setNetWork with false.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * MobileBank Order handler
 *
 */
final class MobileBankOrderHandler extends PayMessageHandler {

    final IposMobileBankPaymentActivity activity;

    private MobileBankOrderHandler(IposMobileBankPaymentActivity arg0) {
        this.activity = arg0;
    }

    /**
     * The byte argument is ignored and only forwards to the private constructor.
     */
    MobileBankOrderHandler(IposMobileBankPaymentActivity arg0, byte unused) {
        this(arg0);
    }

    @Override
    public final void handleMessage(Message msg) {

        super.handleMessage(msg);
        // The busy flag is cleared first, so every reply path releases it.
        activity.appConfig.setBusy(false);
        Hashtable<String, Object> ht = (Hashtable<String, Object>) msg.obj;
        if (msg.what == 0) {
            String rspcd = (String) ht.get("HEAD/RSPCD");
            if ("CLI99990".equals(rspcd)) {
                activity.showDialogVerification(activity.self);
            } else {
                String errInfo = (String) ht.get("BODY/ERRORINFO");
                // Both null and empty error text count as success and go on to openWapPage.
                if (errInfo != null && !"".equals(errInfo)) {
                    if (errInfo.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTime(activity.self);
                    } else {
                        DialogUtil.showAlert(activity.self, "温馨提示", errInfo);
                    }
                } else {
                    activity.openWapPage(ht);
                }
            }
        } else if (msg.what == 4) {
            DialogUtil.showAlert(activity.self, "温馨提示", "网络忙，请稍后再试...");
        } else if (msg.what == 10) {
            activity.setNetWork(activity.self,false);
        }
    }
}
