/*
 * Handles server replies for OpenAvoidPasswordBusinessActivity. Message code 0 carries a Hashtable
 * of path-keyed reply fields, code 4 means a busy network, and code 10 goes to setNetWork. Every
 * error helper here gets false as its last argument.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class AvoidPasswordResponseHandler extends PayMessageHandler {

    final OpenAvoidPasswordBusinessActivity activity;

    AvoidPasswordResponseHandler(OpenAvoidPasswordBusinessActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Cleared before the message code is read, so any reply, error or network failure
        // re-enables the guarded open button.
        activity.config.setAutoLogin(false);
        Hashtable<?, ?> info = (Hashtable<?, ?>) msg.obj;
        if (msg.what == 0) {
            String errorInfo = (String) info.get("BODY/ERRORINFO");
            // An absent or empty BODY/ERRORINFO counts as success. The screen then hands its
            // extras to the all-payment cashier and finishes.
            if (errorInfo == null || "".equals(errorInfo)) {
                Intent intent = new Intent();
                intent.putExtras(activity.extras);
                intent.setClass(activity, IposCashierDeskAllPaymentActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // A session expiry is recognised only by the substring 重新登录 in the error text. Any
                // other text is shown through doError.
                if (errorInfo.indexOf("重新登录") >= 0) {
                    activity.doSessionOutTimexl(activity, false);
                } else {
                    activity.doError(activity, errorInfo, false);
                }
            }
        } else if (msg.what == 4) {
            activity.doError(activity, "网络忙，请稍后再试...", false);
        } else if (msg.what == 10) {
            activity.setNetWork(activity, false);
        }
    }

}
