/*
 * Counts down 180 seconds in one-second steps after a code is sent on the question screen. It
 * shows the seconds left on the disabled code button, then restores the button's label and enabled
 * state.
 */
package com.melnorel.activity.accountcenter;

import android.os.CountDownTimer;

/**
 * Countdown timer for SMS resend
 */
final class ResetPayPswQuestionCountDownTimer extends CountDownTimer {

	final ResetPayPswQuestionActivity activity;

	public ResetPayPswQuestionCountDownTimer(ResetPayPswQuestionActivity activity) {
		super(180000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.codeButton.setEnabled(true);
		activity.codeButton.setText("获取短信验证码");
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.codeButton.setEnabled(false);
		activity.codeButton.setText((millisUntilFinished / 1000) + "秒后重新获取短信验证码");
	}
}
