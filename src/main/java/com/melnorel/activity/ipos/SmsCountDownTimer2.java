/*
 * Counts down 180 seconds in one-second ticks on the security screen's get-code button: disabled
 * with the seconds left while running, re-enabled with its label restored at the end.
 */
package com.melnorel.activity.ipos;

import android.os.CountDownTimer;

/*
 * android.os.CountDownTimer 一个倒计时的实现类
 */
final class SmsCountDownTimer2 extends CountDownTimer {

	final SecurityAuthenticationMessageActivity activity;

	public SmsCountDownTimer2(SecurityAuthenticationMessageActivity activity) 
	{// 总的时间 ，间隔时间
		// 180000 ms total and 1000 ms between ticks.
		super(180000, 1000);
		this.activity = activity;
		
	}

	@Override
	public final void onFinish() {//计算完毕要做的事
		activity.getCodeButton.setEnabled(true);
		activity.getCodeButton.setText("获取短信验证码");

	}

	@Override
	public final void onTick(long millisUntilFinished) {//计算过程要做的事
		activity.getCodeButton.setEnabled(false);
		// Integer division rounds down, e.g. 179400 ms shows 179.
		activity.getCodeButton.setText(millisUntilFinished / 1000+"秒后重新获取短信验证码");//计算过程
	}

}
