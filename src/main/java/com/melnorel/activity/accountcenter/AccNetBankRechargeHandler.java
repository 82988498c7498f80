/*
 * Handles the server reply to an online-bank recharge request for AccNetBankRecharge1Activity.
 * Every reply first clears the shared requesting flag. For a reply table, the response code, the
 * error text or the returned payment address then decides the outcome: show verification, handle
 * session timeout, show an alert, or open NetWapBankWapActiviy.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.ipos.NetWapBankWapActiviy;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class AccNetBankRechargeHandler extends PayMessageHandler {
    final AccNetBankRecharge1Activity activity;

    private AccNetBankRechargeHandler(AccNetBankRecharge1Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    AccNetBankRechargeHandler(AccNetBankRecharge1Activity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The flag is cleared before any branch runs, so a new request can start whatever the
        // outcome, including the network-busy case.
        activity.config.setRequesting(false);
        Hashtable output = (Hashtable) msg.obj;
        if (msg.what == 0) {
            String errorInfo = (String) output.get("BODY/ERRORINFO");
            String rspCd = (String) output.get("HEAD/RSPCD");
            if ("CLI99990".equals(rspCd)) {
                activity.showDialogVerification(activity);
            } else if (errorInfo != null && !"".equals(errorInfo)) {
                if (errorInfo.indexOf("重新登录") >= 0) {
                    // The screen is marked for refresh before the session-timeout handling runs.
                    AccNetBankRecharge1Activity.markNeedRefresh(activity);
                    activity.doSessionOutTime(activity);
                } else {
                    DialogUtil.showAlert(activity, "温馨提示", errorInfo);
                }
            } else {
                // No error text counts as success. BODY/PWID is the address the bank page loads,
                // passed as wap_url with is_sso set to false, and the page's result returns under
                // request code 8.
                String payStr = (String) output.get("BODY/PWID");
                System.out.println((new StringBuilder("缴话费网银充值地址###################")).append(payStr).toString());
                Intent intent = new Intent();
                intent.setClass(activity, NetWapBankWapActiviy.class);
                intent.putExtra("is_sso", "false");
                intent.putExtra("wap_url", payStr);
                activity.startActivityForResult(intent, 8);
            }
        } else if (msg.what == 4) {
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
        } else if (msg.what == 10)
            activity.setNetWork(activity, false);
    }

}
