package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * Focus listener for the SMS verification code input
 */
final class ResetPayPswDirectFocusListener implements View.OnFocusChangeListener {

	/**
	 * Shows or hides the SMS-code prompt on focus changes; only the length is checked here, the
	 * rest goes to updateConfirmButton.
	 */
	final ResetPayPswDirectActivity activity;

	ResetPayPswDirectFocusListener(ResetPayPswDirectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		String smsCode = activity.payMessageValidationInput.getText().toString();
		if (hasFocus) {
			activity.payMessageValidationPrompt.setVisibility(View.GONE);
		} else {
			// Any length other than 6 shows the prompt, including an empty field, but
			// updateConfirmButton still runs afterwards.
			if (smsCode.length() != 6) {
				activity.payMessageValidationPrompt.setText("短信验证码应为6位数字！");
				activity.payMessageValidationPrompt.setVisibility(View.VISIBLE);
			}
			ResetPayPswDirectActivity.updateConfirmButton(activity);
		}
	}
}
