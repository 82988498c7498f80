/*
 * Checks both passwords when register is pressed and submits only if every check passes. The
 * activity's busy flag blocks double submission: it is set on entry, cleared before each failing
 * return, and left set when submitRegist runs. Checks run in order: login length, login
 * characters, not all digits or all letters, pay length, then pay-password patterns against the
 * phone number.
 */
package com.melnorel.activity.login;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.StringValidator;

final class ValidationRegistSubmitListener implements
		android.view.View.OnClickListener {
	final ValidationRegistAc activity;

	ValidationRegistSubmitListener(ValidationRegistAc activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		// A press while busy is ignored.
		if (!activity.config.isBusy()) {
			activity.config.setBusy(true);
			String loginPassword = activity.passwordInput.getText().toString();
			String payPassword = activity.payPasswordInput.getText().toString();
			// A login password under 6 characters skips every other check and reaches the length
			// alert at the end.
			if (loginPassword.length() >= 6) {
				boolean error = false;
				char[] chars = loginPassword.toCharArray();
				for (int i = 0; i < chars.length; ++i) {
					if ((chars[i] < '!') || (chars[i] > '~')) {
						error = true;
					}
				}
				if (error) {
					activity.config.setBusy(false);
					DialogUtil
							.showAlert(
									activity,
									"温馨提示",
									"登录密码有非法字符，请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
					return;
				}
				// "123456" and "abcdef" are rejected here, while "abc123" passes.
				if ((StringValidator.isDigits(loginPassword))
						|| (StringValidator.isLetters(loginPassword))) {
					activity.config.setBusy(false);
					DialogUtil
							.showAlert(activity, "温馨提示", "密码过于简单，请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
					return;
				}
				if (payPassword.length() < 6) {
					activity.config.setBusy(false);
					DialogUtil
							.showAlert(activity, "温馨提示", "支付密码位数不足！请输入6位数字的任意组合。");
					return;
				}
				// A failure in any of these five StringValidator checks gives the same alert; the
				// phone number is compared both forward and reversed.
				if (!StringValidator.isNotIncreasingSequence(payPassword)
						|| !StringValidator.isNotDecreasingSequence(payPassword)
						|| !StringValidator.hasNoRepeatingPattern(payPassword)
						|| !StringValidator.notContainsReversed(payPassword,
								activity.phone)
						|| !StringValidator.notContains(payPassword,
								activity.phone)) {
					DialogUtil
							.showAlert(
									activity,
									"温馨提示",
									"支付密码不能为连续、倒连续、重复数字；数字不能简单重复，如123123；不能与手机号码的任意6位连续数字相同。");
					activity.config.setBusy(false);
					return;
				}
				// The passing path leaves busy set until the reply arrives.
				ValidationRegistAc.submitRegist(activity);
				return;
			}
			activity.config.setBusy(false);
			DialogUtil.showAlert(activity, "温馨提示",
					"登录密码位数不足！请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
		}
	}
}
