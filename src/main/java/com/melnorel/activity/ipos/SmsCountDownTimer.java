/*
 * Counts down 180 seconds in 1-second ticks, keeping the SMS button disabled and showing the
 * seconds left. When done, it re-enables the button with the label "获取短信验证码".
 */
package com.melnorel.activity.ipos;

import android.os.CountDownTimer;

/**
 * 这里是具体的实现倒计时的类,这个是实现了系统的定时器,
 * 
 * 
 */
final class SmsCountDownTimer extends CountDownTimer {
	 
	public SmsCountDownTimer(IposContractBankPaymentActivity varActivity) {
		super(180000L, 1000L);//第一个参数是时间;第二个参数是间隔
		this.activity=varActivity;
	}
	
	final IposContractBankPaymentActivity activity;

	//当在规定的时间中完成这个定时后将要调用的方法
	@Override
	public final void onFinish() {
		activity.getSmsButton.setEnabled(true);
		activity.getSmsButton.setText("获取短信验证码");
	}

	//当在规定的时间每隔1000后将要进行的操作
	@Override
	public final void onTick(long millisUntilFinished) {
		// 在按钮上显示的效果
		activity.getSmsButton.setEnabled(false);
		// Integer division truncates, so 179,500 ms left shows as 179 seconds.
		activity.getSmsButton.setText(millisUntilFinished / 1000 + "秒后重新获取短信验证码");
	}

}
