/*
 * Validates the confirm field of the login-and-pay reset screen when it loses focus and reports
 * the result in repeatPasswordError. Gaining focus hides the label and returns. On focus loss the
 * length is checked first, then equality with the new password. Only a matching value is scanned
 * for illegal characters. updateButtonState follows every focus-loss path.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class ResetLoginAndPayRepeatPasswordFocusListener implements OnFocusChangeListener {
    final ResetLoginAndPayPasswordActivity activity;

    ResetLoginAndPayRepeatPasswordFocusListener(ResetLoginAndPayPasswordActivity resetLoginAndPayPasswordActivity) {
        this.activity = resetLoginAndPayPasswordActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        boolean hasInvisibleChar = false;
        String newPswd = this.activity.newLoginPwdInput.getText().toString();
        String reNewPswd = this.activity.confirmLoginPwdInput.getText().toString();
        if (hasFocus) {
            this.activity.repeatPasswordError.setVisibility(View.GONE);
            return;
        }
        // Because length comes first, a short confirmation shows the length error even when it
        // also differs from the new password.
        if (reNewPswd.length() < 6) {
            this.activity.repeatPasswordError.setText("\u91cd\u590d\u767b\u5f55\u5bc6\u7801\u4f4d\u6570\u4e0d\u8db3\uff01\u8bf7\u8f93\u51656-16\u4f4d\u5b57\u6bcd\uff08\u533a\u5206\u5927\u5c0f\u5199\uff09\u3001\u6570\u5b57\u6216\u7279\u6b8a\u7b26\u53f7\u7684\u4efb\u610f\u7ec4\u5408\uff0c\u4e0d\u80fd\u662f\u7eaf\u6570\u5b57\u6216\u7eaf\u5b57\u6bcd\u3002");
            this.activity.repeatPasswordError.setVisibility(View.VISIBLE);
        } else if (newPswd.length() == reNewPswd.length() && newPswd.equals(reNewPswd)) {
            boolean illegal;
            // Scanning the confirmation is enough because it equals the new password. One
            // character outside '!'..'~' keeps the flag true.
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
            // A clean match leaves the label as it is, which is hidden from the focus-gain step.
            if (hasInvisibleChar) {
                this.activity.repeatPasswordError.setText("\u91cd\u590d\u767b\u5f55\u5bc6\u7801\u6709\u975e\u6cd5\u5b57\u7b26\uff01\u8bf7\u8f93\u51656-16\u4f4d\u5b57\u6bcd\uff08\u533a\u5206\u5927\u5c0f\u5199\uff09\u3001\u6570\u5b57\u6216\u7279\u6b8a\u7b26\u53f7\u7684\u4efb\u610f\u7ec4\u5408\uff0c\u4e0d\u80fd\u662f\u7eaf\u6570\u5b57\u6216\u7eaf\u5b57\u6bcd\u3002");
                this.activity.repeatPasswordError.setVisibility(View.VISIBLE);
            }
        } else {
            this.activity.repeatPasswordError.setText("\u4e24\u6b21\u767b\u5f55\u5bc6\u7801\u8f93\u5165\u4e0d\u4e00\u81f4\uff01");
            this.activity.repeatPasswordError.setVisibility(View.VISIBLE);
        }
        this.activity.updateButtonState();
    }
}
