/*
 * Handles the reply to a split submission for MyElectronicSplit. On success (what 0 with no error
 * text) it closes the split screen and opens the success screen, passing the summary text built at
 * submit time. Otherwise it shows the verification dialog, runs session-timeout handling or shows
 * the error text. Codes 4 and 10 show a busy-network alert or call setNetWork with false.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class SplitResultHandler extends PayMessageHandler {

    private SplitResultHandler(MyElectronicSplit activity) {
        split = activity;
    }

    SplitResultHandler(MyElectronicSplit activity, byte unused) {
        this(activity);
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Hashtable hashtable = (Hashtable) msg.obj;
        if (msg.what == 0) {
            if ("CLI99990".equals((String) hashtable
                    .get("HEAD/RSPCD"))) {
                split.showDialogVerification(split);
            } else {
                String errorInfo = (String) hashtable
                        .get("BODY/ERRORINFO");
                if (errorInfo != null && !"".equals(errorInfo)) {
                    if (errorInfo.indexOf("重新登录") >= 0) {
                        split.doSessionOutTime(split);
                    } else {
                        DialogUtil.showAlert(split, "温馨提示", errorInfo);
                    }
                } else {
                    Intent intent = new Intent();
                    // SplitSubmitListener fills splitNoteText just before it sends the request, so
                    // this text lists the amounts that were submitted.
                    intent.putExtra("splitAmtInfoString", split.splitNoteText);
                    // finish runs before startActivity; the finishing activity still serves as the
                    // context for the intent.
                    split.finish();
                    intent.setClass(split, MyElectronicSplitSuccessActivity.class);
                    split.startActivity(intent);
                }
            }
        } else {
            if (msg.what == 4) {
                DialogUtil.showAlert(split, "温馨提示", "网络忙，请稍后再试...");
            } else if (msg.what == 10) {
                split.setNetWork(split, false);
            }
            return;
        }
    }

    final MyElectronicSplit split;

}
