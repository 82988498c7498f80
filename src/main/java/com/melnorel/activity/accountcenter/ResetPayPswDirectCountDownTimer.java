/*
 * Counts down 180 seconds in one-second ticks after an SMS code is sent, keeping the SMS button
 * disabled and showing the seconds left, then re-enables it with its default label.
 */
package com.melnorel.activity.accountcenter;

import android.os.CountDownTimer;

/**
 * Countdown timer for SMS verification code resend
 */
final class ResetPayPswDirectCountDownTimer extends CountDownTimer {

	final ResetPayPswDirectActivity activity;

	public ResetPayPswDirectCountDownTimer(ResetPayPswDirectActivity activity) {
		super(180000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.payMessageValidationButton.setEnabled(true);
		activity.payMessageValidationButton.setText("获取短信验证码");
		// Finishing also drops the activity's validated state.
		activity.validated = false;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.payMessageValidationButton.setEnabled(false);
		// Integer division truncates, e.g. 179500 ms left shows 179.
		activity.payMessageValidationButton.setText((millisUntilFinished / 1000) + "秒后重新获取短信验证码");
	}
}
