/*
 * Handles the reply to the SMS-code request. On success it marks the form confirmed, keeps the SMS
 * journal number and bank agreement code, and starts the 180-second resend countdown. Errors, an
 * expired session, a busy network or a network change are reported instead.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class ShortcutSmsCodeHandler extends PayMessageHandler {
    final ShortcutAddBankConfirmActivity activity;
    
    ShortcutSmsCodeHandler(ShortcutAddBankConfirmActivity activity) {
        this.activity = activity;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The flag is cleared before the reply is examined, so the user can send again whether the
        // request succeeded or failed.
        activity.appConfig.setRequesting(false);
        
        Hashtable<String, String> hash = (Hashtable<String, String>) msg.obj;
        if (msg.what == 0) {
            String errorInfo = hash.get("BODY/ERRORINFO");
            if ("CLI99990".equals(hash.get("HEAD/RSPCD"))){
                activity.showDialogVerification(activity);         
            }
            else if (errorInfo == null || "".equals(errorInfo)) {
                ShortcutAddBankConfirmActivity.markConfirmed(activity);

                // Both values come from the reply body; a missing key leaves the field null.
                activity.smsJournalNo = hash.get("BODY/SMSJRNNO");
                activity.bankAgreementCode = hash.get("BODY/BNKAGRCD");
                UiHelper.showToastWithDuration(activity, "验证码已发送，若您在180秒内未收到短信，请重新获取", 1);
                
                // Each successful reply starts a new timer, which keeps the button disabled until
                // it finishes.
                ShortcutSmsCountDownTimer smsTimer = new ShortcutSmsCountDownTimer(activity);
                smsTimer.start();
            } else {
                if (errorInfo.indexOf("重新登录") >= 0) {
                    activity.doSessionOutTimexl(activity, true);
                } else {
                    DialogUtil.showAlert(activity, "温馨提示", errorInfo);
                }
            }
        } else if (msg.what == 4) {
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
        } else if (msg.what == 10) {
            // This handler passes false to setNetWork, where the ID handlers pass true.
            activity.setNetWork(activity, false);
        }
    }
}
