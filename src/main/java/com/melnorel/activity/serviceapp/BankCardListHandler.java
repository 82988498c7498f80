/*
 * Handles the bank card list response for TopSpeedPasswordActivity. On success it stores the card
 * count and a label for the default card in the activity's extras, closes the agreement screen if
 * it is open, and replaces the password screen with TopSpeedResultActivity. Server errors, an
 * expired session, a busy network (what 4) and a network failure (what 10) are reported through
 * the activity's own helpers.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * 银行卡快捷支付设置默认卡。
 */
final class BankCardListHandler extends PayMessageHandler {

    /**
     * 引用自TopSpeedPasswordActivity。
     */
    final TopSpeedPasswordActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPasswordActivity。
     */
    private BankCardListHandler(TopSpeedPasswordActivity a) {
        activity = a;
    }

    /**
     * The byte argument is ignored. It only gives a non-private entry point to the private
     * constructor.
     */
    BankCardListHandler(TopSpeedPasswordActivity a, byte flag) {
        this(a);
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The flag is cleared on every message, whatever the outcome, so ActivateClickListener
        // acts on the next click again.
        activity.config.setAutoLogin(false);
        // message.obj is expected to be a Hashtable keyed by slash paths into the response, such
        // as BODY/ERRORINFO.
        final Hashtable map = (Hashtable) message.obj;
        if (message.what == 0) {
            final String errorInfo = (String) map.get("BODY/ERRORINFO");
            // A missing or empty error text is treated as success.
            if (errorInfo == null || "".equals(errorInfo)) {
                // RECNUM must be present and numeric, or parseInt throws NumberFormatException. A
                // value of 0 skips the card loop but still stores 0 and navigates to the result
                // screen.
                final int recordNumber = Integer.parseInt((String) map.get("BODY/RECNUM"));
                activity.extras.putInt("topSpeedBankNumber", recordNumber);
                if (recordNumber > 0) {
                    final String[] recordNames = {"BODY/REC/BNKNM", "BODY/REC/CRDNO", "BODY/REC/DFTCRD",
                            "BODY/REC/CRDTYPE"};
                    // The loop reads index i of each array up to RECNUM, so every array returned
                    // for these names must hold at least RECNUM entries.
                    final Hashtable<String, String[]> results = PayUtil
                            .ensureStringArrays(map, recordNames);
                    final String[] BNKNM = results.get(recordNames[0]);// 银行名称
                    final String[] CRDNO = results.get(recordNames[1]);// 银行卡号
                    final String[] DFTCRD = results.get(recordNames[2]);// 1为默认银行卡
                    final String[] CRDTYPE = results.get(recordNames[3]);// 0借记卡，其他为信用卡
                    for (int i = 0; i < recordNumber; i++) {
                        // If several records have DFTCRD "1", each overwrites topSpeedBankInfo and
                        // the last one wins. If none does, the key is not written at all. Example:
                        // bank name B, CRDTYPE "0" and CRDNO "1234" give B借记卡（尾号1234）.
                        if (DFTCRD[i].equals("1")) {
                            final StringBuilder builder = new StringBuilder();
                            builder.append(BNKNM[i]);
                            if (CRDTYPE[i].equals("0")) {
                                builder.append("借记卡");
                            } else {
                                builder.append("信用卡");
                            }
                            builder.append("（尾号");
                            builder.append(CRDNO[i]);
                            builder.append("）");
                            activity.extras.putString("topSpeedBankInfo", builder.toString());
                        }
                    }
                }
                // The agreement screen is reached through its static instance and finished before
                // the result screen opens, so it is not left behind.
                if (TopSpeedAgreementActivity.instance != null) {
                    TopSpeedAgreementActivity.instance.finish();
                }
                final Intent intent = new Intent();
                intent.putExtras(activity.extras);
                intent.setClass(activity, TopSpeedResultActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // Error text that contains 重新登录 is handled as an expired session. Any other text
                // is shown as a plain error.
                if (errorInfo.indexOf("重新登录") >= 0) {
                    activity.doSessionOutTimexl(activity, false);
                } else {
                    activity.doError(activity, errorInfo, false);
                }
            }
        } else if (message.what == 4) {
            activity.doError(activity, "网络忙，请稍后再试...", false);
        } else if (message.what == 10) {
            activity.setNetWork(activity, false);
        }
    }

}
