/*
 * Checks the SMS code field when it loses focus and shows an error unless the code has exactly 6
 * characters. Gaining focus hides the error.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class ResetLoginSmsCodeFocusListener implements OnFocusChangeListener {
    final ResetLoginPswActivity activity;

    ResetLoginSmsCodeFocusListener(ResetLoginPswActivity resetLoginPswActivity) {
        this.activity = resetLoginPswActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        String smsCode = this.activity.checkCodeEdit.getText().toString();
        if (hasFocus) {
            this.activity.smsCodeError.setVisibility(View.GONE);
            return;
        }
        // Only the length is checked, so "12a45b" passes here. refreshState runs whether or not
        // the check failed.
        if (smsCode.length() != 6) {
            this.activity.smsCodeError.setText("短信验证码应为6位数字！");
            this.activity.smsCodeError.setVisibility(View.VISIBLE);
        }
        this.activity.refreshState();
    }
}
