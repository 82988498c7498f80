/*
 * Counts down 180 seconds in one-second ticks, keeping the activity's get-code button disabled and
 * showing the seconds left, then re-enabling it with its plain label on finish.
 */
package com.melnorel.activity.serviceapp;

import android.os.CountDownTimer;

final class SmsCountdownTimer extends CountDownTimer {

	final TopSpeedMessageActivity activity;
	
	public SmsCountdownTimer(TopSpeedMessageActivity topspeedmessageactivity) {
		//总时长180秒
		//便提示文本改变间隔1秒
		super(180000, 1000);
		activity = topspeedmessageactivity;
	}

	@Override
	public final void onFinish() {
		activity.getValidityCodeButton.setEnabled(true);
		activity.getValidityCodeButton.setText("获取短信验证码");
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.getValidityCodeButton.setEnabled(false);
		// Integer division floors the time left, e.g. 179600 ms shows 179.
		activity.getValidityCodeButton.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重新获取短信验证码");
	}

}
