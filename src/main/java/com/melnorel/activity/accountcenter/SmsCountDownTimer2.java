/*
 * SMS resend timer for ShortcutContractSubmitActivity: it runs 180000 ms, ticks every 1000 ms,
 * keeps getCodeButton disabled with the seconds left, then re-enables it with its normal label.
 */
package com.melnorel.activity.accountcenter;

import android.os.CountDownTimer;

final class SmsCountDownTimer2 extends CountDownTimer {
	final ShortcutContractSubmitActivity activity;

	public SmsCountDownTimer2(ShortcutContractSubmitActivity activity) {

		super(180000L, 1000L);
		this.activity = activity;
	}

	/*
	 * 倒计时期间每隔1000ms刷新一次按钮文字
	 */
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton.setEnabled(false);
		// Integer division shows whole seconds; for example, 179500 ms gives 179.
		activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒后重新获取短信验证码");
	}

	public void onFinish() {
		activity.getCodeButton.setEnabled(true);
		activity.getCodeButton.setText("获取短信验证码");
	}
}
