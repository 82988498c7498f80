/*
 * Counts down three minutes in one-second ticks. The detail screen's getSMS button stays disabled
 * and shows the seconds left. At the end the button is re-enabled with the fetch-code label.
 */
package com.melnorel.activity.serviceapp;

import android.os.CountDownTimer;

final class SmsCodeCountDownTimer extends CountDownTimer {
	private final ElectronicDetailAc activity;

	public SmsCodeCountDownTimer(ElectronicDetailAc activity) {
		super(180000, 1000); // 总共3分钟 间隔1秒
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		// 设置按钮显示效果和功能
		this.activity.getSMS.setEnabled(true);
		this.activity.getSMS.setText("获取短信验证码");
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		this.activity.getSMS.setEnabled(false);
		// Integer division drops the remainder, so 179500 ms left shows 179 seconds.
		this.activity.getSMS.setText(millisUntilFinished / 1000
				+ "秒后重新获取短信验证码");
	}
}
