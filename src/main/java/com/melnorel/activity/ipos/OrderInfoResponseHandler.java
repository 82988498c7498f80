/*
 * Handles the order-info reply for IposCashierDeskLoginActivity. On success it passes ORDNO and
 * CREDT on to submitOrder. An RSPCD of "CLI99990" opens verification, re-login text ends the
 * session, and other errors are shown in an alert. Unlike the sibling handlers, it leaves the
 * auto-login flag unchanged.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class OrderInfoResponseHandler extends PayMessageHandler {
    final IposCashierDeskLoginActivity activity;

    OrderInfoResponseHandler(IposCashierDeskLoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Hashtable hashtable = (Hashtable) msg.obj;
        if (msg.what == 0) {
            String RSPCD = (String) hashtable.get("HEAD/RSPCD");
            // This check runs before ERRORINFO, so a verification reply opens the dialog even if
            // it also carries error text.
            if ("CLI99990".equals(RSPCD)) {
                this.activity.showDialogVerification(this.activity.self);
                return;
            }
            String ERRORINFO = (String) hashtable.get("BODY/ERRORINFO");
            if (ERRORINFO == null || "".equals(ERRORINFO)) {
                String ORDNO = (String) hashtable.get("BODY/ORDNO");
                String CREDT = (String) hashtable.get("BODY/CREDT");
                // Order number and creation date go into extras before submitOrder, even when
                // either is null.
                this.activity.extras.putString("ordno", ORDNO);
                this.activity.extras.putString("orddt", CREDT);
                // submitOrder receives the same two values that were just put into extras.
                this.activity.submitOrder(ORDNO, CREDT);
            } else if (ERRORINFO.indexOf("重新登录") >= 0) {
                this.activity.doSessionOutTime(this.activity.self);
            } else {
                DialogUtil.showAlert(this.activity.self, "温馨提示", ERRORINFO);
            }
        } else if (msg.what == 4) {
            DialogUtil.showAlert(this.activity.self, "温馨提示", "网络忙，请稍后再试...");
        } else if (msg.what == 10) {
            this.activity.setNetWork(this.activity.self, false);
        }
    }
}
