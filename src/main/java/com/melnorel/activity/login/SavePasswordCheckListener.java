/*
 * Reacts to a checkbox toggle on the login screen. Checking it while the account or password is
 * blank shows an alert and unchecks auto-login. Checking it with both filled checks
 * remember-password and auto-login, and unchecking it clears auto-login. textWatcherEnabled is
 * false for the whole handler, so these setChecked calls run with it off.
 */
package com.melnorel.activity.login;

import android.widget.CompoundButton;

import com.talrolor.pay.ui.DialogUtil;

final class SavePasswordCheckListener implements CompoundButton.OnCheckedChangeListener {
	SavePasswordCheckListener(LoginActivity loginactivity) {
		super();
		activity = loginactivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton,
			boolean flag) {
		activity.textWatcherEnabled = false;
		if (flag) {
			if (activity.phoneInput.getText().toString().trim().equals("")
					|| activity.passwordInput.getText().toString().trim()
							.equals("")) {
				DialogUtil.showErrorBeepAlert(activity, "温馨提示", "请先输入账号及密码");
				activity.autoLoginCheck.setChecked(false);
			} else {
				activity.rememberCheck.setChecked(true);
				activity.autoLoginCheck.setChecked(true);
			}
		} else {
			activity.autoLoginCheck.setChecked(false);
		}
		activity.textWatcherEnabled = true;
	}

	final LoginActivity activity;
}
