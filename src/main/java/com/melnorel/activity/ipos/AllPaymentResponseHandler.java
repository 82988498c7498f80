/*
 * Handles the reply to the ordinary full-payment request for IposCashierDeskAllPaymentActivity. It
 * uses the same branches as the QR reply handler: an RSPCD of "CLI99990" opens verification, and
 * an empty ERRORINFO leads to the success screen. Error text asking to log in again ends the
 * session, and other text is shown in an alert. Unlike the QR handler, it ignores AVLREDBAL and
 * also passes the activity's bonamtSum on to the success screen.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class AllPaymentResponseHandler extends PayMessageHandler {
    final IposCashierDeskAllPaymentActivity activity;

    AllPaymentResponseHandler(IposCashierDeskAllPaymentActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.config.setAutoLogin(false);
        Hashtable hashtable = (Hashtable) msg.obj;
        if (msg.what == 0) {
            String RSPCD = (String) hashtable.get("HEAD/RSPCD");
            if ("CLI99990".equals(RSPCD)) {
                this.activity.showDialogVerification(this.activity.context);
                return;
            }
            String ERRORINFO = (String) hashtable.get("BODY/ERRORINFO");
            if (ERRORINFO == null || "".equals(ERRORINFO)) {
                String DRWTOTBAL = (String) hashtable.get("BODY/DRWTOTBAL");
                String STLBAL = (String) hashtable.get("BODY/STLBAL");
                // The settle balance is saved only when STLBAL is present and non-empty. Otherwise
                // config keeps its earlier value.
                if (STLBAL != null && STLBAL.length() > 0) {
                    this.activity.config.setSettleBalance(STLBAL);
                }
                Intent intent = new Intent();
                this.activity.b.putString("bk_coast", this.activity.drawTotal);
                this.activity.b.putString("selCoast", this.activity.needDrawMoney);
                // bonamtSum is read when the reply arrives and is stored under "redtotal". A null
                // value is written as null.
                this.activity.b.putString("redtotal", this.activity.bonamtSum);
                // DRWTOTBAL is passed along even when it is missing, so the success screen may
                // receive null under "drwtotbal".
                this.activity.b.putString("drwtotbal", DRWTOTBAL);
                intent.putExtras(this.activity.b);
                intent.setClass(this.activity.context, IposPaySuccessDetailAc.class);
                this.activity.startActivity(intent);
                this.activity.context.finish();
            } else if (ERRORINFO.indexOf("重新登录") >= 0) {
                this.activity.doSessionOutTime(this.activity.context);
            } else {
                DialogUtil.showAlert(this.activity.context, "温馨提示", ERRORINFO);
            }
        } else if (msg.what == 4) {
            DialogUtil.showAlert(this.activity.context, "温馨提示", "网络忙，请稍后再试...");
        } else if (msg.what == 10) {
            this.activity.setNetWork(this.activity.context, false);
        }
    }
}
