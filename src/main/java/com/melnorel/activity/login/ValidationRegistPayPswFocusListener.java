package com.melnorel.activity.login;

import android.view.View;

/**
 * Checks only the minimum length of the pay password when focus leaves the field.
 */
final class ValidationRegistPayPswFocusListener implements
		android.view.View.OnFocusChangeListener {
	final ValidationRegistAc activity;

	ValidationRegistPayPswFocusListener(ValidationRegistAc activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		String pwdStr = activity.payPasswordInput.getText().toString();
		if (hasFocus) {
			activity.errorPayPwdText.setVisibility(8);
		} else {
			if (pwdStr.length() < 6) {
				activity.errorPayPwdText.setText("支付密码位数不足！请输入6位数字的任意组合。");
				activity.errorPayPwdText.setTextColor(-65536);
				activity.errorPayPwdText.setVisibility(0);
			}
			ValidationRegistAc.updateRegistButton(activity);
		}
	}
}
