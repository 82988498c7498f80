/*
 * Submit handler for resetting the login and pay passwords. It claims the activity's busy flag,
 * then checks in order: the login passwords match, contain only codes 33 to 126, and are not all
 * digits or all letters; the pay passwords match and pass the sequence, repetition and
 * phone-number checks. The first check that fails shows an alert, clears the busy flag and
 * returns. If every check passes, submitPasswordChange is called.
 */
package com.melnorel.activity.login;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.StringValidator;

final class ResetPasswordSubmitListener implements android.view.View.OnClickListener {
	final ResetLoginAndPayPasswordActivity activity;

	ResetPasswordSubmitListener(ResetLoginAndPayPasswordActivity activty) {
		activity = activty;
	}

    @Override
    public final void onClick(View v) {
        // A click while busy is ignored, so a double tap cannot submit twice.
        if (activity.config.isBusy()) {
            return;
        }
        activity.config.setBusy(true);

        String loginPwdValue = activity.newLoginPwdInput.getText().toString();
        String confirmLoginPwdValue = activity.confirmLoginPwdInput.getText().toString();
		// Different lengths already mean unequal; the equals call catches same-length differences.
		if (loginPwdValue.length() != confirmLoginPwdValue.length()
				|| !loginPwdValue.equals(confirmLoginPwdValue)) {
            DialogUtil.showAlert(activity, "温馨提示", "两次登录密码输入不一致！");
            activity.config.setBusy(false);
            return;
        }
		// only printable ASCII characters are allowed
		char[] ch = loginPwdValue.toCharArray();
		boolean invalidLogPwd = false;
		for (int i = 0; i < ch.length; i++) {
			if (ch[i] < 33 || ch[i] > 126)
				invalidLogPwd = true;
		}
		if (invalidLogPwd) {
			DialogUtil.showAlert(activity, "温馨提示",
					"输入登录密码有非法字符，请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
			activity.config.setBusy(false);
			return;
		}
		// For example, 12345678 and abcdefgh are rejected, while abc12345 passes this check.
		if (StringValidator.isDigits(loginPwdValue)
				|| StringValidator.isLetters(loginPwdValue)) {
			activity.config.setBusy(false);
			DialogUtil.showAlert(activity, "温馨提示", "登录密码过于简单，请输入6-16位字母（区分大小写）、数字或特殊符号的任意组合，不能是纯数字或纯字母。");
			return;
		}


        String newPayPwdValue = activity.newPayPwdInput.getText().toString();
        String confirmPayPwdValue = activity.confirmPayPwdInput.getText().toString();

        if ((newPayPwdValue.length() != confirmPayPwdValue.length()) || !newPayPwdValue.equals(confirmPayPwdValue)) {
            DialogUtil.showAlert(activity, "温馨提示", "两次支付密码输入不一致。");
            activity.config.setBusy(false);
            return;
        }
        // Each StringValidator call returns true when the password is acceptable. The phoneNumber
        // extra is checked both forward and reversed.
        if (!(
        		StringValidator.isNotIncreasingSequence(newPayPwdValue)
        		&& StringValidator.isNotDecreasingSequence(newPayPwdValue)
        		&& StringValidator.hasNoRepeatingPattern(newPayPwdValue)
        		&&StringValidator.notContainsReversed(newPayPwdValue,activity.extras.getString("phoneNumber"))
        		&&StringValidator.notContains(newPayPwdValue,activity.extras.getString("phoneNumber"))
        		)) {
            DialogUtil.showAlert(activity, "温馨提示", "支付密码不能为连续、倒连续、重复数字；数字不能简单重复，如123123；不能与手机号码的任意6位连续数字相同。");
            activity.config.setBusy(false);
            return;

        }
        // On this path the busy flag stays set.
        ResetLoginAndPayPasswordActivity.submitPasswordChange(activity);
    }
}
