/*
 * Handles the reply to an SMS code request on the combined reset screen. It always clears the busy
 * flag first, then branches on msg.what. Code 0 is a server reply read from the Hashtable in
 * msg.obj, 4 reports a busy network, and 10 calls the activity's setNetWork. Other codes only
 * release the busy flag.
 */
package com.melnorel.activity.login;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class SmsCodeHandler extends PayMessageHandler {
    final ResetLoginAndPayPasswordActivity activity;

    private SmsCodeHandler(ResetLoginAndPayPasswordActivity resetLoginAndPayPasswordActivity) {
        this.activity = resetLoginAndPayPasswordActivity;
    }

    SmsCodeHandler(ResetLoginAndPayPasswordActivity resetLoginAndPayPasswordActivity, byte b) {
        this(resetLoginAndPayPasswordActivity);
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.config.setBusy(false);
        Hashtable hashtable = (Hashtable) msg.obj;
        if (msg.what == 0) {
            // An empty or missing BODY/ERRORINFO counts as success. A toast is shown and a new
            // 180-second countdown starts, which disables the send button.
            String errorInfo = (String) hashtable.get("BODY/ERRORINFO");
            if (errorInfo == null || "".equals(errorInfo)) {
                UiHelper.showToastWithDuration(this.activity, "短信验证码已发送，若您在180秒内未收到短信，请重新获取。", 1);
                new ResetLoginAndPaySmsCountdownTimer(this.activity).start();
            } else if (errorInfo.indexOf("重新登录") >= 0) {
                this.activity.doSessionOutTimexl(this.activity, false);
            } else {
                this.activity.doError(this.activity, errorInfo, false);
            }
        } else if (msg.what == 4) {
            this.activity.doError(this.activity, "网络忙，请稍后再试...", false);
        } else if (msg.what == 10) {
            this.activity.setNetWork(this.activity, false);
        }
    }
}
