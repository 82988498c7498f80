/*
 * Handles the reply to the QR-code payment request for IposCashierDeskAllPaymentActivity. It reads
 * reply fields from the Hashtable in msg.obj under slash-separated keys such as "BODY/ERRORINFO".
 * On success (what 0, no error text) it saves the returned balances in the activity's config and
 * writes the draw amounts and DRWTOTBAL into activity.b. It then opens IposPaySuccessDetailAc and
 * finishes the activity's context. Error text that asks the user to log in again goes to
 * doSessionOutTime, and any other error text is shown in an alert. The activity's drawTotal and
 * needDrawMoney are read only when the reply arrives.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class AllPaymentQrResponseHandler extends PayMessageHandler {
    final IposCashierDeskAllPaymentActivity activity;

    AllPaymentQrResponseHandler(IposCashierDeskAllPaymentActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The auto-login flag is cleared on every message, before the code branches, so even
        // failed or network-error replies reset it.
        this.activity.config.setAutoLogin(false);
        Hashtable hashtable = (Hashtable) msg.obj;
        if (msg.what == 0) {
            String RSPCD = (String) hashtable.get("HEAD/RSPCD");
            // The constant is on the left, so a reply with no RSPCD gives false instead of
            // throwing. A match returns before ERRORINFO is read.
            if ("CLI99990".equals(RSPCD)) {
                this.activity.showDialogVerification(this.activity.context);
                return;
            }
            String ERRORINFO = (String) hashtable.get("BODY/ERRORINFO");
            // A null or empty ERRORINFO counts as success. Any non-empty text, even whitespace,
            // takes the error branches.
            if (ERRORINFO == null || "".equals(ERRORINFO)) {
                String DRWTOTBAL = (String) hashtable.get("BODY/DRWTOTBAL");
                String AVLREDBAL = (String) hashtable.get("BODY/AVLREDBAL");
                // AVLREDBAL is stored through setRedPacketBalance. config keeps its old value when the
                // field is absent or empty.
                if (AVLREDBAL != null && AVLREDBAL.length() > 0) {
                    this.activity.config.setRedPacketBalance(AVLREDBAL);
                }
                String STLBAL = (String) hashtable.get("BODY/STLBAL");
                if (STLBAL != null && STLBAL.length() > 0) {
                    this.activity.config.setSettleBalance(STLBAL);
                }
                Intent intent = new Intent();
                this.activity.b.putString("bk_coast", this.activity.drawTotal);
                this.activity.b.putString("selCoast", this.activity.needDrawMoney);
                this.activity.b.putString("drwtotbal", DRWTOTBAL);
                // This "yes" flag marks the success screen as reached through the QR path. The
                // non-QR handler puts "redtotal" here instead.
                this.activity.b.putString("qrCodepaymentforLoginIpos", "yes");
                intent.putExtras(this.activity.b);
                intent.setClass(this.activity.context, IposPaySuccessDetailAc.class);
                this.activity.startActivity(intent);
                // The context is finished after startActivity, so the cashier desk leaves the back
                // stack once the success screen opens.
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
