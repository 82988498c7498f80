/*
 * Handles the reply to a shortcut contract submission. Every reply clears the requesting flag set
 * by ContractClickListener. A successful reply sets the shortcut-contract flag to Y and opens
 * ShortcutContractResultActivity with a bundle describing the card. Failures go to verification,
 * session timeout or an alert.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ContractResultHandler extends PayMessageHandler {
    final ShortcutContractSubmitActivity activity;

    ContractResultHandler(ShortcutContractSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.appConfig.setRequesting(false);
        Hashtable output = (Hashtable) msg.obj;
        if (msg.what == 0) {
            String rspCd = (String) output.get("HEAD/RSPCD");
            if ("CLI99990".equals(rspCd)) {
                activity.showDialogVerification(activity);
            } else {
                String errorInfo = (String) output.get("BODY/ERRORINFO");
                if (errorInfo != null && !"".equals(errorInfo)) {
                    if (errorInfo.indexOf("重新登录") >= 0)
                        activity.doSessionOutTimexl(activity, true);
                    else
                        DialogUtil.showAlert(activity, "温馨提示", errorInfo);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("bank_name", "");
                    String flag = "";
                    // The bundle gets the last four characters of the trimmed card number, so
                    // "6222001234" gives "1234". An entry of four characters or fewer is passed as
                    // typed, without trimming.
                    if (activity.bankCardEdit.getText().toString().trim().length() > 4)
                        flag = activity.bankCardEdit.getText().toString().trim().substring(activity.bankCardEdit.getText().toString().trim().length() - 4, activity.bankCardEdit.getText().toString().trim().length());
                    else
                        flag = activity.bankCardEdit.getText().toString();
                    String type = "";
                    // Card type 1 is labelled 信用卡 (credit card) and any other value 借记卡 (debit
                    // card).
                    if (activity.cardType.equals("1"))
                        type = "信用卡";
                    else
                        type = "借记卡";
                    // With this flag at Y, SubmitClickListener2 skips its name and ID checks on
                    // later submissions and only requires a bank card number.
                    activity.appConfig.setShortcutContractFlag("Y");
                    bundle.putString("card_type", type);
                    bundle.putString("last_four_number", flag);
                    bundle.putString("bank_name", bundle.getString("bank_name"));
                    // The entry markers from the incoming bundle are carried forward, so
                    // ResultCloseListener can decide whether to return to
                    // ShortcutPaymentManageActivity.
                    if (activity.intentBundle.getString("addBankCardwithManage") != null)
                        bundle.putString("addBankCardwithManage", "addBank");
                    if (activity.intentBundle.getString("topSpeedShortcutContract") != null)
                        bundle.putString("topSpeedShortcutContract", "yes");
                    // This marker goes on the intent itself, not inside the bundle.
                    if (activity.getIntent().getStringExtra("realNameCertiActivity") != null)
                        intent.putExtra("realNameCertiActivity", "yes");
                    intent.putExtra("bundle", bundle);
                    intent.setClass(activity, ShortcutContractResultActivity.class);
                    activity.startActivity(intent);
                }
            }
        } else if (msg.what == 4)
            activity.doError(activity, "网络忙，请稍后再试...", true);
        else if (msg.what == 10)
            activity.setNetWork(activity, true);
    }
}
