/*
 * Re-evaluates the no-login screen's buttons on every phone-number edit. A number that isn't
 * exactly 11 characters shows a warning and disables both buttons. An 11-character number clears
 * the warning and enables the code button unless a countdown is running. Next is enabled only
 * after a code was requested and some code is typed.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for phone number input, enables the code button
 */
final class ResetPayPswNoLoginTextWatcher implements TextWatcher {

	final ResetPayPswNoLoginActivity activity;

	ResetPayPswNoLoginTextWatcher(ResetPayPswNoLoginActivity activity) {
		this.activity = activity;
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
		String phoneNumber = activity.phoneEditText.getText().toString();
		if (phoneNumber.length() != 0xb) {
			activity.phoneInfoText.setText("手机号码位数不足，请输入正确的11位手机号码。");
			activity.codeButton.setEnabled(false);
			activity.nextButton.setEnabled(false);
			return;
		}
		activity.phoneInfoText.setText("");
		// The label equals the default text only when no countdown is running, since
		// ResetPayPswNoLoginCountDownTimer replaces it while ticking.
		if (activity.codeButton.getText().toString().equals("获取短信验证码")) {
			activity.codeButton.setEnabled(true);
		}
		if (activity.codeRequested && activity.codeEditText.getText().toString().length() > 0)
			activity.nextButton.setEnabled(true);
		else
			activity.nextButton.setEnabled(false);
	}
}
