/*
 * Checks the new login password on the login-only reset screen when its field loses focus: first a
 * length of at least 6, then only characters from '!' to '~'. Unlike the combined screen's
 * listener, it keeps no validity flag and does not compare with an old password. refreshState runs
 * after every focus-loss path.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class ResetLoginNewPasswordFocusListener implements OnFocusChangeListener {
    final ResetLoginPswActivity activity;

    ResetLoginNewPasswordFocusListener(ResetLoginPswActivity resetLoginPswActivity) {
        this.activity = resetLoginPswActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        boolean hasInvisibleChar = false;
        String newPswd = this.activity.newPasswordInput.getText().toString();
        String reNewPswd = this.activity.repeatPasswordInput.getText().toString();
        if (hasFocus) {
            this.activity.newPasswordError.setVisibility(View.GONE);
            return;
        } else if (newPswd.length() < 6) {
            this.activity.newPasswordError.setText("新的登录密码位数不足！请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
            this.activity.newPasswordError.setVisibility(View.VISIBLE);
        } else {
            boolean illegal;
            // The flag is sticky. In "pass word1" the single space marks the whole value as
            // illegal.
            char[] c = newPswd.toCharArray();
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
            if (hasInvisibleChar) {
                this.activity.newPasswordError.setText("新的登录密码有非法字符！请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
                this.activity.newPasswordError.setVisibility(View.VISIBLE);
            } else if (newPswd.equals(reNewPswd)) {
                this.activity.repeatPasswordError.setVisibility(View.GONE);
            }
        }
        this.activity.refreshState();
    }
}
