package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;
import android.telephony.PhoneStateListener;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * Handles the reply to a payment submission. When what is 0, code "CLI99990" opens verification,
 * and "PWM000000" forwards the extras to IposPayOrderSuccessAc and finishes the activity. Any
 * other code without error text stores balance fields. Any other code with error text stops call
 * listening and the countdown, hides progress, then either ends the session or shows the error.
 */
final class PayQueryHandler extends PayMessageHandler
{
	final IposYYpayAc	activity;

	private PayQueryHandler(final IposYYpayAc activity)
	{
		super();
		this.activity = activity;
	}

	PayQueryHandler(final IposYYpayAc activity, final byte ignored)
	{
		this(activity);
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
		// Busy is cleared before any branch, so PayClickListener accepts a new click after every
		// reply, including replies whose what is not 0.
		activity.appConfig.setBusy(false);
		final Hashtable ht = (Hashtable) msg.obj;
		if (msg.what == 0)
		{
			final String resultCode = (String) ht.get("HEAD/RSPCD");
			// 验证session说明
			if ("CLI99990".equals(resultCode))
			{
				activity.showDialogVerification(activity);
			}
			else if ("PWM000000".equals(resultCode))
			{
				final Intent intent = new Intent();
				intent.putExtras(activity.intentExtras);
				intent.setClass(activity, IposPayOrderSuccessAc.class);
				activity.startActivity(intent);
				activity.finish();
			}
			else
			{
				// 错误说明
				final String error = (String) ht.get("BODY/ERRORINFO");

				if ((error == null) || "".equals(error))
				{
					final String remainBalance = (String) ht.get("BODY/DRWTOTBAL");
					final String stlBal = (String) ht.get("BODY/STLBAL");

					// "drwtotbal" is written even when "BODY/DRWTOTBAL" is absent, in which case a
					// later reader gets null.
					activity.intentExtras.putString("drwtotbal", remainBalance);
					// The settlement balance in appConfig is replaced only by a non-empty value,
					// so an empty reply keeps the previous one.
					if ((stlBal != null) && (stlBal.length() > 0))
					{
						activity.appConfig.setStlBal(stlBal);
					}
				}
				else
				{
					// On error, the stored listener is passed with LISTEN_NONE, the countdown
					// is cancelled and any showing progress dialog is hidden before the message
					// appears.
					activity.telephonyManager.listen(activity.callStateListener,
							PhoneStateListener.LISTEN_NONE);
					activity.countdownTimer.cancel();
					if (activity.progressDialog.isShowing())
						activity.progressDialog.hide();
					// An error whose text contains "重新登录" goes to doSessionOutTime; any other text
					// is shown as an alert.
					if (error.indexOf("重新登录") >= 0)
						activity.doSessionOutTime(activity);
					else
						DialogUtil.showAlert(activity, "温馨提示", error);
				}
			}
		}
	}
}
