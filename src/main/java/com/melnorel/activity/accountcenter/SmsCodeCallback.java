/*
 * Handles the reply to an SMS verification code request from the contract submit screen. Every
 * reply clears the requesting flag set by SubmitClickListener2. A successful reply marks the
 * activity verified, saves the returned journal number and bank agreement code, shows a toast and
 * starts a countdown timer.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class SmsCodeCallback extends PayMessageHandler {
    final ShortcutContractSubmitActivity activity;

    SmsCodeCallback(ShortcutContractSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // super.handleMessage runs first for every message; a what value of 10 gets no further
        // handling in this class.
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
                    // Verification is marked before the reply fields are read, so it is set even
                    // when those keys are missing.
                    ShortcutContractSubmitActivity.markVerified(activity);
                    activity.smsJournalNo = (String) output.get("BODY/SMSJRNNO");
                    activity.bankAgreementCode = (String) output.get("BODY/BNKAGRCD");
                    // The toast tells the user to request again if no SMS arrives within 180
                    // seconds.
                    UiHelper.showToastWithDuration(activity, "验证码已发送，若您在180秒内未收到短信，请重新获取", 1);
                    new SmsCountDownTimer2(activity).start();
                }
            }
        } else if (msg.what == 4)
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
    }
}
