/*
 * Handles the reply to the confirm screen's SMS-code request, and every message clears auto-login.
 * A what-0 reply checks response code CLI99990 before error text, so a reply carrying both opens
 * only the verification dialog. what 4 shows a network-busy alert and what 10 calls setNetWork
 * with false. Unlike the query handlers, no branch here touches the progress dialog.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class ConfirmSmsHandler extends PayMessageHandler {
    ConfirmSmsHandler(IposPayYYwayConfirmActivity ipospayyywayconfirmactivity) {
        activity = ipospayyywayconfirmactivity;
    }

    final IposPayYYwayConfirmActivity activity;

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        activity.appConfig.setAutoLogin(false);
        Hashtable hashtable = (Hashtable) message.obj;
        if (message.what == 0) {
            String s = (String) hashtable.get("BODY/ERRORINFO");
            String s1 = (String) hashtable.get("HEAD/RSPCD");
            if ("CLI99990".equals(s1)) {
                activity.showDialogVerification(activity);
            } else if ((s != null) && (!"".equals(s))) {
                DialogUtil.showAlert(activity, "温馨提示", s);
            } else {
                // Only a reply with no error text marks the code as sent, shows the 180-second
                // toast and starts a resend timer.
                activity.markPhoneIdle();
                UiHelper
                        .showToastWithDuration(activity,
                                "验证码已发送，若您在180秒内未收到短信，请重新获取", 1);
                // Each successful reply starts a fresh SmsResendTimer; this handler does not
                // cancel an earlier one.
                SmsResendTimer resendTimer = new SmsResendTimer(activity);
                resendTimer.start();
            }
        } else if (message.what == 4) {
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
        } else if (message.what == 10) {
            activity.setNetWork(activity, false);
        }
    }
}
