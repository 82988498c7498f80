/*
 * Checks the pay password field on focus changes. Gaining focus hides its error label. Losing
 * focus shows a red error when fewer than 6 characters were entered, and always refreshes the
 * register button.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.graphics.Color;

final class ValidationRegistPayPswFocusListener implements
		android.view.View.OnFocusChangeListener {
	final ValidationRegistAc activity;

	ValidationRegistPayPswFocusListener(ValidationRegistAc activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		String pwdStr = activity.payPasswordInput.getText().toString();
		if (hasFocus) {
			activity.errorPayPwdText.setVisibility(View.GONE);
		} else {
			// Only length is checked here; the pattern rules run in ValidationRegistSubmitListener
			// on submit.
			if (pwdStr.length() < 6) {
				activity.errorPayPwdText.setText("支付密码位数不足！请输入6位数字的任意组合。");
				activity.errorPayPwdText.setTextColor(Color.RED);
				activity.errorPayPwdText.setVisibility(View.VISIBLE);
			}
			ValidationRegistAc.updateRegistButton(activity);
		}
	}
}
