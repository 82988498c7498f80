/*
 * Validates the repeat field of the login-only reset screen on focus loss. The order is the same
 * as on the combined screen: length of at least 6, then equality with the new password, then
 * illegal characters in a matching value. Afterwards it calls refreshState rather than
 * updateButtonState.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class ResetLoginRepeatPasswordFocusListener implements OnFocusChangeListener {
    final ResetLoginPswActivity activity;

    ResetLoginRepeatPasswordFocusListener(ResetLoginPswActivity resetLoginPswActivity) {
        this.activity = resetLoginPswActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        boolean hasInvisibleChar = false;
        String newPswd = this.activity.newPasswordInput.getText().toString();
        String reNewPswd = this.activity.repeatPasswordInput.getText().toString();
        if (hasFocus) {
            this.activity.repeatPasswordError.setVisibility(View.GONE);
            return;
        } else if (reNewPswd.length() < 6) {
            this.activity.repeatPasswordError.setText("重复登录密码位数不足！请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
            this.activity.repeatPasswordError.setVisibility(View.VISIBLE);
        } else if (newPswd.length() == reNewPswd.length() && newPswd.equals(reNewPswd)) {
            boolean illegal;
            // Scanning the repeat value is enough because it equals the new one. One character
            // outside '!'..'~' keeps the flag true.
            char[] c = reNewPswd.toCharArray();
            int i = 0;
            // only printable ASCII characters other than space are allowed
            while (i < c.length) {
                if (c[i] < '!' || c[i] > '~') {
                    illegal = true;
                } else {
                    illegal = hasInvisibleChar;
                }
                i++;
                hasInvisibleChar = illegal;
            }
            // A clean match shows nothing, because the label was already hidden on focus gain.
            if (hasInvisibleChar) {
                this.activity.repeatPasswordError.setText("重复登录密码有非法字符！请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
                this.activity.repeatPasswordError.setVisibility(View.VISIBLE);
            }
        } else {
            this.activity.repeatPasswordError.setText("两次新密码输入不一致！");
            this.activity.repeatPasswordError.setVisibility(View.VISIBLE);
        }
        this.activity.refreshState();
    }
}
