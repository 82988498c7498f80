/*
 * Acts once, 45 seconds after start, for IposYYpayAc: onTick is empty, so only onFinish does
 * anything. onFinish stops the call-state listener, cancels the activity's countdownTimer and
 * marks the activity cancelled. It then either polls for the result or opens IposPayOrderSuccessAc
 * and finishes.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;

import java.util.Date;

final class PayTimeoutTimer extends CountDownTimer
{
	final IposYYpayAc activity;

	public PayTimeoutTimer(IposYYpayAc iposyypayac)
	{
		// 45000 ms in total with 1000 ms ticks gives 45 ticks before onFinish.
		super(45000L, 1000L);
		activity = iposyypayac;
	}

	@Override
	public final void onFinish()
	{
		// Both device-mode branches stop the registered call-state listener with LISTEN_NONE.
		if (activity.appConfig.getSdkVersion() == 4)
		{
			activity.telephonyManager.listen(activity.callStateListener, PhoneStateListener.LISTEN_NONE);
		} else
		{
			activity.telephonyManager.listen(activity.callStateListener, PhoneStateListener.LISTEN_NONE);
		}
		activity.countdownTimer.cancel();
		IposYYpayAc.markCancelled(activity);
		// All three flags set: poll the result, otherwise open the order page for a manual query
		if (activity.isLoading && activity.queryDone && activity.payDone)
		{
			System.out.println(" \u7535\u8BDD\u63A5\u53D7\u5B8C\u6BD5 \uFF0C\u67E5\u8BE2\u662F\u5426\u6210\u529F  \u5FAA\u73AF 40\u79D2\u67E5\u8BE2");
			// The poll deadline is now plus 40000 ms; for example, a clock of 5,000 ms stores
			// 45,000.
			activity.intentExtras.putLong("limittime", (new Date()).getTime() + 40000L);
			IposYYpayAc.queryPayResult(activity);
		} else
		{
			System.out.println("\u7535\u8BDD\u6CA1\u6709\u63A5\u53D7\uFF0C\u8FDB\u884C\u8C03\u6574\u5230\u672A\u6210\u529F\u9875\u9762  \u5728\u70B9\u51FB\u8FDB\u884C\u67E5\u8BE2\u662F\u5426\u6210\u529F\u8BA2\u5355");
			activity.dismissProgress();
			Intent intent = new Intent();
			// The activity's extras are forwarded unchanged to IposPayOrderSuccessAc.
			intent.putExtras(activity.intentExtras);
			intent.setClass(activity, IposPayOrderSuccessAc.class);
			activity.startActivity(intent);
			activity.finish();
			return;
		}
	}

	@Override
	public final void onTick(long l)
	{
		
	}
}
