/*
 * Click handler for the get-SMS-code button on the login reset screen. The activity's shared busy
 * flag guards it, so taps made while a request is in flight do nothing.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrolor.pay.ui.DialogUtil;

final class GetSmsCodeClickListener implements OnClickListener {
    final ResetLoginPswActivity activity;

    GetSmsCodeClickListener(ResetLoginPswActivity resetLoginPswActivity) {
        this.activity = resetLoginPswActivity;
    }

    public final void onClick(View view) {
        if (!this.activity.config.isBusy()) {
            this.activity.config.setBusy(true);
            this.activity.refreshState();
            // Only the length is checked here. On failure the busy flag is cleared before the
            // alert, so the next tap is not blocked.
            if (this.activity.phoneEdit.getText().toString().length() != 11) {
                this.activity.config.setBusy(false);
                DialogUtil.showAlert(this.activity, "温馨提示", "请输入11位手机号码！");
                return;
            }
            ResetLoginPswActivity.requestSmsCode(this.activity);
        }
    }
}
