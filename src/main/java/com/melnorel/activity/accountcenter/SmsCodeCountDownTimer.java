/*
 * Counts down three minutes in one-second ticks, keeping bankConfirmButton disabled and showing
 * the seconds left. On finish it re-enables the button with the get-SMS-code label.
 */
package com.melnorel.activity.accountcenter;

import android.os.CountDownTimer;

final class SmsCodeCountDownTimer extends CountDownTimer {
	final ShortcutRechargeConfirmActivity activity;

	/**
	 * <code>SmsCodeCountDownTimer</code> constructor.
	 * 
	 * @param shortcutRechargeConfirmActivity
	 */
	public SmsCodeCountDownTimer(
			ShortcutRechargeConfirmActivity shortcutRechargeConfirmActivity) {
		super(3 * 60 * 1000, 1000);
		this.activity = shortcutRechargeConfirmActivity;
	}

	@Override
	public final void onFinish() {
		activity.bankConfirmButton.setEnabled(true);
		activity.bankConfirmButton.setText("获取短信验证码");
	}

	@Override
	public final void onTick(final long millisUntilFinished) {
		activity.bankConfirmButton.setEnabled(false);

		// Dividing by 1000 truncates, so 179500 ms shows as 179.
		activity.bankConfirmButton.setText(new StringBuilder(String
				.valueOf(millisUntilFinished / 1000)).append("秒后重新获取短信验证码")
				.toString());
	}
}
