/*
 * Checks the old login password on blur. A value under 6 characters, or one containing a character
 * outside codes 33 to 126, shows an error. A value equal to the new login password shows another
 * error and sets newPasswordValid to false, and any other value sets it to true. Focus gain hides
 * the error.
 */
package com.melnorel.activity.login;

import android.view.View;

final class OldLoginPasswordFocusListener implements View.OnFocusChangeListener {
    private final ResetLoginAndPayPasswordActivity activity;

	OldLoginPasswordFocusListener(ResetLoginAndPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        String oldLoginPwdValue = activity.oldLoginPwdInput.getText().toString();
        String newLoginPwdValue = activity.newLoginPwdInput.getText().toString();
        if (hasFocus) {
            activity.oldLoginPwdError.setVisibility(View.GONE);
        } else {
        	if (oldLoginPwdValue.length() >= 6) {
				// only printable ASCII characters are allowed
				char[] ch = oldLoginPwdValue.toCharArray();
				boolean invalidLogPwd = false;
				// Codes 33 to 126 exclude space and control characters, so a value like abc def is
				// rejected. The loop keeps scanning after the first bad character.
				for (int i = 0; i < ch.length; i++) {
					if (ch[i] < 33 || ch[i] > 126)
						invalidLogPwd = true;
				}
				if (invalidLogPwd) {
					activity.oldLoginPwdError.setText("旧登录密码有非法字符！请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
					activity.oldLoginPwdError.setVisibility(View.VISIBLE);
				} else {
					// Only a value that is long enough and has allowed characters reaches this
					// point, so short or bad-character input leaves newPasswordValid untouched.
					if (oldLoginPwdValue.equals(newLoginPwdValue)) {
						activity.oldLoginPwdError.setText("旧登录密码与新登录密码不能相同。");
						activity.oldLoginPwdError.setVisibility(View.VISIBLE);
						activity.newPasswordValid = false;
					} else {
						activity.newPasswordValid = true;
					}
				}
		} else {
				activity.oldLoginPwdError.setText("旧登录密码位数不足！请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
				activity.oldLoginPwdError.setVisibility(View.VISIBLE);
			}
            // Runs for every blur, whether or not an error was shown.
            activity.updateButtonState();
        }
    }
}
