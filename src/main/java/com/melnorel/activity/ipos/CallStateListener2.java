package com.melnorel.activity.ipos;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Drives payment completion from phone call state. Ringing calls markQueryDone and off-hook calls
 * markPayDone, and both clear isLoading. Returning to idle sets isLoading. When idle comes after
 * both marks and the activity is not cancelled, this listener marks it cancelled, stops the
 * countdown, stores a deadline under "limittime" and starts the result query.
 */
final class CallStateListener2 extends PhoneStateListener
{
	final IposYYpayAc	activity;

	CallStateListener2(final IposYYpayAc activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onCallStateChanged(final int state, final String incomingNumber)
	{

		switch (state)
		{
		case TelephonyManager.CALL_STATE_IDLE:
			activity.isLoading = true;
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			IposYYpayAc.markQueryDone(activity);
			activity.isLoading = false;
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			IposYYpayAc.markPayDone(activity);
			activity.isLoading = false;
			break;
		}
		System.out.println("###" + activity.isLoading + "#########" + activity.queryDone
				+ "########" + activity.payDone);

		if (activity.isLoading && activity.queryDone && activity.payDone)
		{
			System.out.println(" 电话接受完毕 ，查询是否成功  循环 40秒查询===监听完成");
			// The cancelled check means this block starts the query only while cancelled is false,
			// and markCancelled is called just before the query starts.
			if (!activity.cancelled)
			{
				IposYYpayAc.markCancelled(activity);
				activity.countdownTimer.cancel();
				// The deadline is the current time plus 40000 ms. PayStatusPollHandler compares
				// against it to decide whether to poll again or stop.
				activity.intentExtras.putLong("limittime", new Date().getTime()
						+ 40000L);
				IposYYpayAc.queryPayResult(activity);
			}
		}

		super.onCallStateChanged(state, incomingNumber);
	}
}
