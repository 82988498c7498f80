/*
 * Submit handler for the login-only reset screen. Under the activity's busy flag it first requires
 * the two password fields to match. It then rejects any character outside '!' to '~', then rejects
 * passwords that StringValidator reports as all digits or all letters. Only after that does it
 * call submitPasswordReset. Every rejection clears the busy flag before its alert, so the button
 * works again.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.StringValidator;

final class SubmitNewPasswordClickListener implements OnClickListener {
    final ResetLoginPswActivity activity;

    SubmitNewPasswordClickListener(ResetLoginPswActivity resetLoginPswActivity) {
        this.activity = resetLoginPswActivity;
    }

    public final void onClick(View v) {
        if (!this.activity.config.isBusy()) {
            this.activity.config.setBusy(true);
            String newPswd = this.activity.newPasswordInput.getText().toString();
            String reNewPswd = this.activity.repeatPasswordInput.getText().toString();
            // Length is compared first, but equals decides. "abc123" and "abc124" pass the length
            // test and fail equals.
            if (newPswd.length() != reNewPswd.length() || !newPswd.equals(reNewPswd)) {
                this.activity.config.setBusy(false);
                DialogUtil.showAlert(this.activity, "温馨提示", "两次新密码输入不一致！");
            } else {
                boolean illegal;
                char[] c = newPswd.toCharArray();
                // result turns true at the first illegal character and stays true for the rest of
                // the scan.
                boolean result = false;
                int i = 0;
                // only printable ASCII characters other than space are allowed
                while (i < c.length) {
                    if (c[i] < '!' || c[i] > '~') {
                        illegal = true;
                    } else {
                        illegal = result;
                    }
                    i++;
                    result = illegal;
                }
                if (result) {
                    this.activity.config.setBusy(false);
                    DialogUtil.showAlert(this.activity, "温馨提示", "输入登录密码有非法字符，请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
                    return;
                }
                // Submission needs both isDigits and isLetters to be false. Otherwise the
                // too-simple alert appears. The busy flag stays set on the submission path.
                if (!StringValidator.isDigits(newPswd) && !StringValidator.isLetters(newPswd)) {
                    ResetLoginPswActivity.submitPasswordReset(this.activity);
                    return;
                }
                this.activity.config.setBusy(false);
                DialogUtil.showAlert(this.activity, "温馨提示", "密码过于简单，请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
            }
        }
    }
}
