/*
 * Processes the reply to a bank list request for AccNetBankRecharge1Activity. A what of 0 carries
 * a Hashtable keyed by slash-separated paths. A CLI99990 response code opens verification, and an
 * empty error fills the activity's bank names and codes and shows the first name. An error
 * containing the re-login text goes to session timeout handling, and any other error is shown in a
 * dialog. A what of 4 reports a busy network, and 10 passes control to setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class BankListHandler extends PayMessageHandler {
    final AccNetBankRecharge1Activity activity;

    BankListHandler(AccNetBankRecharge1Activity accNetBankRecharge1Activity) {
        this.activity = accNetBankRecharge1Activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is cast before what is checked, so any message sent here must carry a Hashtable
        // or null, or the cast throws ClassCastException.
        Hashtable h = (Hashtable) msg.obj;
        if (msg.what == 0) {
            String error = (String) h.get("BODY/ERRORINFO");
            if ("CLI99990".equals(h.get("HEAD/RSPCD"))) {
                this.activity.showDialogVerification(this.activity);
            } else if (error == null || "".equals(error)) {
                String bankMax = (String) h.get("BODY/RECNUM");
                // Integer.valueOf throws NumberFormatException if RECNUM is missing or not
                // numeric.
                this.activity.bankCount = Integer.valueOf(bankMax);
                System.out.println("网银数量 ----- >" + bankMax);
                String[] bankNo;
                String[] bankName;
                // a single record comes back as plain strings instead of arrays
                if (bankMax.equals("1")) {
                    bankNo = new String[1];
                    bankName = new String[1];
                    bankNo[0] = (String) h.get("BODY/REC/BNKNO");
                    bankName[0] = (String) h.get("BODY/REC/BANKNAME");
                    // The arrow view is hidden only in the single-record case.
                    this.activity.arrowView.setVisibility(View.GONE);
                } else {
                    // With any count other than "1", both fields are cast to String[]; a plain
                    // String here would throw ClassCastException.
                    bankNo = (String[]) h.get("BODY/REC/BNKNO");
                    bankName = (String[]) h.get("BODY/REC/BANKNAME");
                }
                this.activity.bankNames = bankName;
                this.activity.bankCodes = bankNo;
                // When the reply held no names, the label keeps its previous text.
                if (bankName != null && bankName.length > 0) {
                    this.activity.bankTextView.setText(bankName[0]);
                }
            } else if (error.indexOf("重新登录") != -1) {
                // The screen is marked for refresh before timeout handling.
                AccNetBankRecharge1Activity.markNeedRefresh(this.activity);
                this.activity.doSessionOutTime(this.activity);
            } else {
                DialogUtil.showDismissableAlert(this.activity, "温馨提示", error);
            }
        } else if (msg.what == 4) {
            DialogUtil.showDismissableAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
        } else if (msg.what == 10) {
            this.activity.setNetWork(this.activity, true);
        }
    }
}
