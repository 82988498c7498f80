/*
 * Handles the reply to a charge request for ChargeItemInfofkAc. For what 0 it checks the head
 * response code first and then the body error text. With no error text, it stores STLBAL as the
 * month pay limit when present and closes the screen with result 8. Error text that mentions
 * logging in again starts the session timeout flow, and any other error text is shown in an alert.
 * For what 4 it shows a network-busy alert; other codes get only the base handler's work.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * The Class ChargeResponseHandler.
 */
final class ChargeResponseHandler extends PayMessageHandler {

    final ChargeItemInfofkAc activity;


    private ChargeResponseHandler(ChargeItemInfofkAc activity2) {
        super();
        this.activity = activity2;
    }

    ChargeResponseHandler(ChargeItemInfofkAc activity2, byte unused) {
        this(activity2);
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        final Hashtable param = (Hashtable) msg.obj;
        // For what 0 the table is read by path keys such as "HEAD/RSPCD".
        if (msg.what == 0) {
            final String RSPCD = (String) param.get("HEAD/RSPCD");
            // This head code wins over any body error and opens the verification dialog instead.
            if ("CLI99990".equals(RSPCD)) {
                activity.showDialogVerification(activity);
            } else {
                final String ERRORINFO = (String) param.get("BODY/ERRORINFO");
                // A missing error text and an empty one both count as success.
                if (ERRORINFO == null || "".equals(ERRORINFO)) {
                    final String STLBAL = (String) param.get("BODY/STLBAL");
                    // When STLBAL is absent, the stored month pay limit is left as it was.
                    if (STLBAL != null) {
                        activity.appConfig.setMonthPayLimit(STLBAL);
                    }
                    final Intent intent = new Intent(activity, ChargeOutAc.class);
                    activity.setResult(8, intent);
                    activity.finish();
                } else {
                    // A substring match, so any error text containing this phrase starts the
                    // session timeout flow.
                    if (ERRORINFO.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTime(activity);
                    } else {
                        DialogUtil.showAlert(activity, "温馨提示", ERRORINFO);
                    }
                }
            }
        } else {
            if (msg.what == 4) {
                DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
            }
        }

    }

}
