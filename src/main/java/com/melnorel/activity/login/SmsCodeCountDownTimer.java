/*
 * Runs a 180-second countdown in one-second ticks after an SMS code is requested. Each tick keeps
 * the code button disabled and shows the seconds left; on finish it re-enables the button,
 * restores its label and notifies the activity.
 */
package com.melnorel.activity.login;

import android.os.CountDownTimer;

final class SmsCodeCountDownTimer extends CountDownTimer {
	final ResetLoginPswActivity activity;

	public SmsCodeCountDownTimer(ResetLoginPswActivity activity) {
		super(180000, 1000);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.codeButton.setEnabled(true);
		activity.codeButton.setText("获取短信验证码");
		ResetLoginPswActivity.onSmsCountDownFinished(activity);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.codeButton.setEnabled(false);
		// Integer division drops the fraction, so 179,400 ms left shows 179.
		activity.codeButton.setText(millisUntilFinished / 1000 + "秒后重新获取短信验证码");
	}
}
