/*
 * Validates the new login password on the combined login-and-pay reset screen when its field loses
 * focus. The result goes to the error label and the activity's newPasswordValid flag. Gaining
 * focus only hides the error. On focus loss the checks run in order: at least 6 characters, then
 * only characters from '!' to '~', then inequality with the old password. updateButtonState
 * follows every focus-loss path.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class ResetLoginAndPayNewPasswordFocusListener implements OnFocusChangeListener {
    final ResetLoginAndPayPasswordActivity activity;

    ResetLoginAndPayNewPasswordFocusListener(ResetLoginAndPayPasswordActivity resetLoginAndPayPasswordActivity) {
        this.activity = resetLoginAndPayPasswordActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        boolean hasInvisibleChar = false;
        String newPswd = this.activity.newLoginPwdInput.getText().toString();
        String reNewPswd = this.activity.confirmLoginPwdInput.getText().toString();
        String oldPswd = this.activity.oldLoginPwdInput.getText().toString();
        if (hasFocus) {
            this.activity.newPasswordError.setVisibility(View.GONE);
            return;
        }
        // The length and illegal-character branches leave newPasswordValid as it was. Only the
        // old-password comparison writes it.
        if (newPswd.length() < 6) {
            this.activity.newPasswordError.setText("\u65b0\u767b\u5f55\u5bc6\u7801\u4f4d\u6570\u4e0d\u8db3\uff01\u8bf7\u8f93\u51656-16\u4f4d\u5b57\u6bcd\uff08\u533a\u5206\u5927\u5c0f\u5199\uff09\u3001\u6570\u5b57\u6216\u7279\u6b8a\u7b26\u53f7\u7684\u4efb\u610f\u7ec4\u5408\uff0c\u4e0d\u80fd\u662f\u7eaf\u6570\u5b57\u6216\u7eaf\u5b57\u6bcd\u3002");
            this.activity.newPasswordError.setVisibility(View.VISIBLE);
        } else {
            boolean illegal;
            // The flag is sticky. For "abc de1" the space sets it at index 3, and the later
            // characters keep it true.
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
                this.activity.newPasswordError.setText("\u65b0\u767b\u5f55\u5bc6\u7801\u6709\u975e\u6cd5\u5b57\u7b26\uff01\u8bf7\u8f93\u51656-16\u4f4d\u5b57\u6bcd\uff08\u533a\u5206\u5927\u5c0f\u5199\uff09\u3001\u6570\u5b57\u6216\u7279\u6b8a\u7b26\u53f7\u7684\u4efb\u610f\u7ec4\u5408\uff0c\u4e0d\u80fd\u662f\u7eaf\u6570\u5b57\u6216\u7eaf\u5b57\u6bcd\u3002");
                this.activity.newPasswordError.setVisibility(View.VISIBLE);
            } else {
                // Clears the repeat error when the confirmation already typed now matches the
                // edited new password.
                if (newPswd.equals(reNewPswd)) {
                    this.activity.repeatPasswordError.setVisibility(View.GONE);
                }
                // Equal to the old password means invalid; any other legal value of 6 or more
                // characters sets newPasswordValid to true.
                if (newPswd.equals(oldPswd)) {
                    this.activity.newPasswordError.setText("\u65b0\u767b\u5f55\u5bc6\u7801\u4e0e\u65e7\u767b\u5f55\u5bc6\u7801\u4e0d\u80fd\u76f8\u540c\u3002");
                    this.activity.newPasswordError.setVisibility(View.VISIBLE);
                    this.activity.newPasswordValid = false;
                } else {
                    this.activity.newPasswordValid = true;
                }
            }
        }
        // Reached after every focus-loss branch, error branches included, so the button always
        // reflects the latest checks.
        this.activity.updateButtonState();
    }
}
