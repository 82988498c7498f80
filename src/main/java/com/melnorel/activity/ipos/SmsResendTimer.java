/*
 * Locks the SMS code button for 180 seconds and updates its countdown text every second.
 */
package com.melnorel.activity.ipos;

import android.os.CountDownTimer;

final class SmsResendTimer extends CountDownTimer {
	final IposPayYYwayConfirmActivity activity;

	public SmsResendTimer(IposPayYYwayConfirmActivity iposPayYYwayConfirmActivity) {
		super(180000L, 1000L);
		activity = iposPayYYwayConfirmActivity;
	}

	/**
	 * 倒计时完成，启用验证码获取按钮
	 */
	public void onFinish() {
		activity.validityCodeButton.setEnabled(true);
		activity.validityCodeButton.setText("获取短信验证码");
	}

	public void onTick(long millisUntilFinished) {
		activity.validityCodeButton.setEnabled(false);
		// Integer division truncates, so 179,400 ms left shows as 179.
		activity.validityCodeButton.setText((millisUntilFinished / 1000) + "秒后重新获取短信验证码");
	}
}
