/*
 * Handles the login button. It validates the phone/nickname and password fields, then logs in
 * directly when an encryption key is already held, and otherwise checks the network and starts
 * client initialisation. appConfig's auto-login flag also blocks re-entry: it is set on entry and
 * reset on every validation failure.
 */
package com.melnorel.activity.login;

import android.view.View;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.PayUtil;

final class LoginClickListener implements View.OnClickListener {
	LoginClickListener(LoginActivity loginactivity) {
		super();
		activity = loginactivity;
	}

	@Override
	public final void onClick(View v) {
		// A second tap while the flag is set returns at once.
		if (activity.appConfig.isAutoLogin()) {
			return;
		}

		activity.appConfig.setAutoLogin(true);

		String loginPswd = activity.passwordInput.getText().toString();

		String phoneNum = activity.phoneInput.getText().toString();
		// Blank or whitespace-only input fails, and the flag is reset so that the next tap is
		// handled.
		if ("".equals(phoneNum.trim()) || phoneNum.trim().length() == 0) {
			DialogUtil.showAlert(activity, "温馨提示", "请输入手机号或昵称");
			activity.appConfig.setAutoLogin(false);
			return;
		}

		if ("".equals(loginPswd.trim()) || loginPswd.trim().length() == 0) {
			DialogUtil.showAlert(activity, "温馨提示", "请输入登录密码");
			activity.appConfig.setAutoLogin(false);
			return;
		}

		// The trimmed length must be at least 6, and any raw character below 33 or above 126
		// rejects the password; for example, "abc 123" fails on its space, which is code 32.
		if (loginPswd.trim().length() >= 6) {
			char[] charArr = loginPswd.toCharArray();
			// 只可以输入数字，大小写字母及特殊字符
			boolean isValidPwd = false;
			for (int i = 0; i < charArr.length; i++) {
				if (charArr[i] < 33 || charArr[i] > 126) {
					isValidPwd = true;
				}
			}
			if (isValidPwd) {
				activity.appConfig.setAutoLogin(false);
				DialogUtil.showAlert(activity, "温馨提示",
						"输入密码有非法字符，请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合");
				return;
			}
		} else {
			DialogUtil.showAlert(activity, "温馨提示", "登录密码不能少于六位");
			activity.appConfig.setAutoLogin(false);
			return;
		}

		// A non-empty getEncryptKey() goes straight to login() with no network check.
		if (activity.appConfig.getEncryptKey() != null
				&& !activity.appConfig.getEncryptKey().equals("")) {
			activity.login();
		} else {
			// 判断网络类型
			if (PayUtil.detectNetworkType(activity,
					ApplicationConfig.networkEnabledFromUser) != -1) {

				// The detected network type is stored through setNetworkType as a string.
				activity.appConfig.setNetworkType(PayUtil.getNetworkType() + "");

				// 登录
				LoginActivity.initClient(activity);
			} else {
				// When no network type is detected, the activity's base network check takes over.
				activity.baseCheckNetWork();
			}
		}
	}

	final LoginActivity activity;
}
