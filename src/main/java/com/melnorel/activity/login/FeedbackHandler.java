/*
 * Handles the server reply to a feedback submission. The reply's fields arrive as a Hashtable in
 * msg.obj, keyed by paths such as HEAD/RSPCD and BODY/ERRORINFO. Only what codes 0 and 4 produce
 * any UI.
 */
package com.melnorel.activity.login;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class FeedbackHandler extends PayMessageHandler {
    final FeedbackActivity activity;

    private FeedbackHandler(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    FeedbackHandler(FeedbackActivity feedbackActivity, byte b) {
        this(feedbackActivity);
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Hashtable htInfo = (Hashtable) msg.obj;
        if (msg.what == 0) {
            String errorInfo;
            // Checked before the error text, so a CLI99990 reply shows the verification dialog
            // even if it also carries an error message.
            if ("CLI99990".equals((String) htInfo.get("HEAD/RSPCD"))) {
                this.activity.showDialogVerification(this.activity);
                return;
            }
            errorInfo = (String) htInfo.get("BODY/ERRORINFO");
            // An empty or missing error means success, which shows a thank-you toast and closes
            // the activity.
            if (errorInfo == null || "".equals(errorInfo)) {
                UiHelper.showToastWithDuration(this.activity, "感谢您的支持，意见已成功提交", 2);
                this.activity.finish();
            } else if (errorInfo.indexOf("重新登录") != -1) {
                // An error containing the re-login phrase goes to the session timeout flow. Any
                // other text is shown in an alert.
                this.activity.doSessionOutTime(this.activity);
            } else {
                DialogUtil.showAlert(this.activity, "温馨提示", errorInfo);
            }
        } else if (msg.what == 4) {
            DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
        }
    }
}
