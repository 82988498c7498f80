/*
 * Checks the login password field on focus changes. Gaining focus hides the error label. Losing
 * focus shows a red message for fewer than 6 characters, or for any character outside '!'..'~',
 * and then refreshes the register button.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.graphics.Color;

final class ValidationRegistLoginPswFocusListener implements
		android.view.View.OnFocusChangeListener {
	final ValidationRegistAc activity;

	ValidationRegistLoginPswFocusListener(ValidationRegistAc activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		String pwdStr = activity.passwordInput.getText().toString();
		if (hasFocus) {
			activity.errorLoginPwdText.setVisibility(View.GONE);
		} else {
			if (pwdStr.length() >= 6) {
				boolean error = false;
				char[] chars = pwdStr.toCharArray();
				for (int i = 0; i < chars.length; ++i) {
					// The allowed range is printable ASCII from '!' (0x21) to '~' (0x7E), so
					// spaces and non-ASCII characters fail; "abc 123" sets error.
					if ((chars[i] < '!') || (chars[i] > '~')) {
						error = true;
					}
				}
				// A valid password leaves the label unchanged; it was hidden when the field gained
				// focus.
				if (error) {
					activity.errorLoginPwdText
							.setText("登录密码有非法字符！请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
					activity.errorLoginPwdText.setTextColor(Color.RED);
					activity.errorLoginPwdText.setVisibility(View.VISIBLE);
				}
			} else {
				activity.errorLoginPwdText
						.setText("登录密码位数不足！请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
				activity.errorLoginPwdText.setTextColor(Color.RED);
				activity.errorLoginPwdText.setVisibility(View.VISIBLE);
			}
			ValidationRegistAc.updateRegistButton(activity);
		}
	}
}
