/*
 * Handles the reply to an SMS code request. It clears the busy flag, then either reports an error
 * or confirms the send and starts the 180-second countdown.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class SmsSendResponseHandler extends PayMessageHandler {

    final RelevanceRealNameActivity activity;
    private SmsSendResponseHandler(RelevanceRealNameActivity value) {
        super();
        this.activity = value;
    }

    SmsSendResponseHandler(RelevanceRealNameActivity value, byte marker) {
        this(value);
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The flag is cleared first for every message code, so the button works again even after
        // an error.
        this.activity.appConfig.setBusy(false);
        Hashtable result = (Hashtable)message.obj;
        // Only code 0 carries a reply table to read.
        if(message.what == 0) {
            String errorInfo = (String)result.get("BODY/ERRORINFO");
            if(errorInfo != null && !"".equals(errorInfo)) {
                // Text mentioning re-login goes to session-timeout handling, and any other error
                // text goes to doError.
                if(errorInfo.indexOf("重新登录") >= 0) {
                    this.activity.doSessionOutTimexl(this.activity, false);
                }
                else {
                    this.activity.doError(this.activity, errorInfo, false);
                }
            }
            else {
                UiHelper.showToastWithDuration(this.activity, "短信验证码已发送，若您在180秒内未收到短信，请重新获取。", 1);
                // A new timer starts for each successful send; earlier ones are not cancelled
                // here.
                new SmsCountDownTimer(this.activity).start();
            }
        }
        else if(message.what == 4) {
            this.activity.doError(this.activity, "网络忙，请稍后再试...", false);
        }
        else if(message.what == 10) {
            // Code 4 is reported as network busy, code 10 as no network, and other codes only
            // clear the busy flag.
            this.activity.setNetWork(this.activity, false);
        }

    }
}
