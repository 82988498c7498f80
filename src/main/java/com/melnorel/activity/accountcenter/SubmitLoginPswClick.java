/*
 * Validates the new password on submit and, if it passes, sends the trimmed current password and
 * the new one to submitNewPassword. The appConfig processing flag blocks repeat taps: it is set
 * first and cleared on each rejection, and on acceptance it stays set; ChangePswHandler clears it
 * when it handles a message. Checks run in order: mismatch with the repeat field, characters
 * outside '!'..'~', then all digits or all letters.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.StringValidator;

final class SubmitLoginPswClick implements android.view.View.OnClickListener {

	SubmitLoginPswClick(ChangeLoginPswActivity changeloginpswactivity) {
		activity = changeloginpswactivity;
	}

	public final void onClick(View view) {
		// While the flag is set, a tap does nothing at all, not even show an alert.
		if (!activity.appConfig.isProcessing()) {
			activity.appConfig.setProcessing(true);
			String s = activity.newPswEditText.getText().toString();
			String s1 = activity.confirmPswEditText.getText().toString();
			if (s.length() != s1.length() || !s.equals(s1)) {
				activity.appConfig.setProcessing(false);
				DialogUtil.showAlert(activity, "温馨提示", "两次新密码输入不一致。");
				return;
			}
			// only printable ASCII characters are allowed
			boolean flag = false;
			char ac[] = s.toCharArray();
			for (int i = 0; i < ac.length; i++)
				if (ac[i] < '!' || ac[i] > '~')
					flag = true;

			if (flag) {
				activity.appConfig.setProcessing(false);
				DialogUtil
						.showAlert(
								activity,
								"温馨提示",
								(new StringBuilder("输入登录密码有非法字符，请输入6-16")).append("位字母（区分大小写）、").append("数字或特殊符号的任意组合，不能是纯数字或纯字母。").toString());
				return;
			}
			if (StringValidator.isDigits(s) || StringValidator.isLetters(s)) {
				activity.appConfig.setProcessing(false);
				DialogUtil
						.showAlert(
								activity,
								"温馨提示",
								(new StringBuilder("密码过于简单，请输入6-16")).append("位字母（区分大小写）、").append("数字或特殊符号的任意组合，不能是纯数字或纯字母。").toString());
				return;
			} else {
				// Only the current password is trimmed; the new one goes as typed, and having
				// passed the '!'..'~' check it holds no spaces.
				String s2 = activity.nowPswEditText.getText().toString().trim();
				activity.submitNewPassword(s2, s);
			}
		}
	}

	final ChangeLoginPswActivity activity;
}
