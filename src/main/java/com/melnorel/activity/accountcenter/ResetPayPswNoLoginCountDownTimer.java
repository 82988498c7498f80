/*
 * Runs a 180-second countdown with one-second ticks after a code is sent, showing the seconds left
 * on the disabled code button and restoring it when done.
 */
package com.melnorel.activity.accountcenter;

import android.os.CountDownTimer;

/**
 * Countdown timer for requesting a new security code
 */
final class ResetPayPswNoLoginCountDownTimer extends CountDownTimer {

	final ResetPayPswNoLoginActivity activity;

	public ResetPayPswNoLoginCountDownTimer(ResetPayPswNoLoginActivity activity) {
		super(180000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.codeButton.setEnabled(true);
		// ResetPayPswNoLoginTextWatcher re-enables the button only while it shows this exact
		// label.
		activity.codeButton.setText("获取短信验证码");
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.codeButton.setEnabled(false);
		activity.codeButton.setText((millisUntilFinished / 1000) + "秒后重新获取短信验证码");
	}
}
