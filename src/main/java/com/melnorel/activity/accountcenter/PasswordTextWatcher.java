/*
 * On every change to the watched field, copies the trimmed SMS code from bankPswEdit into the
 * activity's dynamicSmsCode. It enables submit only when the trimmed pay password is exactly six
 * characters long, and shows a tip otherwise.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
	final ShortcutRechargeConfirmActivity activity;
	private int state;

	/**
	 * The constructor of <Code>PasswordTextWatcher</Code>.
	 * 
	 * @param shortcutRechargeConfirmActivity
	 */
	public PasswordTextWatcher(
			ShortcutRechargeConfirmActivity shortcutRechargeConfirmActivity) {
		this.activity = shortcutRechargeConfirmActivity;
		state = 1;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		String payPassword = activity.payPswEdit.getText().toString().trim();// 支付密码

		// Refreshed only here, so dynamicSmsCode reflects bankPswEdit as of the last change on the
		// watched field.
		activity.dynamicSmsCode = activity.bankPswEdit.getText().toString()
				.trim(); // 动态验证码

		if (payPassword.length() != 6) {
			activity.pwdTipView.setText("支付密码只能为6位的数字。");
			activity.submit.setEnabled(false);
		} else {
			activity.pwdTipView.setText("");
			activity.submit.setEnabled(true);
		}
	}

}
