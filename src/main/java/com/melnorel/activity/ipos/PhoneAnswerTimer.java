/*
 * The activity must already hold telephonyManager, phoneStateListener, countdownTimer, the three
 * call-state flags and extras before this timer ends, since onFinish reads each of them. onTick
 * does nothing, so only the single onFinish call matters.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;

import java.util.Date;

/**
 * 45秒倒计时：结束后停止电话监听，根据通话状态轮询查询订单或跳转到订单结果页面
 */
final class PhoneAnswerTimer extends CountDownTimer {
	public PhoneAnswerTimer(IposPayYYwayConfirmActivity iposPayYYwayConfirmActivity) {
		super(45000L, 1000L);
		activity = iposPayYYwayConfirmActivity;
	}

	final IposPayYYwayConfirmActivity activity;

	/**
	 * On either path, listening stops and markQueryStarted runs first. On the polling path,
	 * limittime is an absolute millisecond time, so finishing at 1,000,000 stores 1,040,000 before
	 * queryPayResult runs.
	 */
	public void onFinish() {
		// Every SDK version stops the registered listener with LISTEN_NONE.
		if (activity.appConfig.getSdkVersion() == 4) {
			activity.telephonyManager.listen(activity.phoneStateListener, PhoneStateListener.LISTEN_NONE);
		} else {
			activity.telephonyManager.listen(activity.phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		activity.countdownTimer.cancel();// 停止倒计时
		activity.markQueryStarted();
		// The result page is taken unless pending, callEnded and timeoutReached are all true; any
		// one false flag is enough.
		if ((!activity.pending) || (!activity.callEnded) || (!activity.timeoutReached)) {// 计时结束，电话没有接受
			System.out.println("电话没有接受，进行调整到未成功页面  在点击进行查询是否成功订单");
			// 关闭等待动画
			activity.dismissProgress();
			// 跳转到订单结果页面
			Intent intent = new Intent();
			intent.putExtras(activity.extras);
			intent.setClass(activity, IposPayOrderSuccessAc.class);
			activity.startActivity(intent);
			// finish closes this screen so going back does not return to it.
			activity.finish();
			return;
		}
		// 电话已经接受完
		System.out.println(" 电话接受完毕 ，查询是否成功  循环 40秒查询");
		// 计算出循环查询的截止时间
		activity.extras.putLong("limittime", new Date().getTime()
				+ 40000L);
		// 开始轮询查询，查询时长最多为40秒
		activity.queryPayResult();
	}

	public void onTick(long l) {
	}
}
