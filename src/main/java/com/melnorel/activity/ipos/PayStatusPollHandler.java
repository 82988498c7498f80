package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Date;
import java.util.Hashtable;

/**
 * Handles each reply while polling whether a payment has been made. Busy is cleared first. When
 * what is 0 and there is no error, "BODY/ISPAID" equal to "1" moves on to queryAccountInfo. An
 * unpaid reply reposts timeoutTask until the "limittime" deadline passes, then opens the success
 * screen with the current extras. Error replies, what 4 and what 10 each dismiss progress first.
 */
final class PayStatusPollHandler extends PayMessageHandler
{
	final IposYYpayAc	activity;

	private PayStatusPollHandler(final IposYYpayAc activity)
	{
		super();
		this.activity = activity;
	}

	PayStatusPollHandler(final IposYYpayAc activity, final byte ignored)
	{
		this(activity);
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
		activity.appConfig.setBusy(false);
		final Hashtable ht = (Hashtable) msg.obj;
		if (msg.what == 0)
		{
			// 验证session说明
			if ("CLI99990".equals((String) ht.get("HEAD/RSPCD")))
			{
				activity.showDialogVerification(activity);
			}
			else
			{
				// 错误说明
				final String error = (String) ht.get("BODY/ERRORINFO");
				if ((error == null) || "".equals(error))
				{ // 返回成功
					final String statusFlag = (String) ht.get("BODY/ISPAID");
					if (statusFlag.equals("1"))
					{ // 已付款
						IposYYpayAc.queryAccountInfo(activity);
					}
					else
					{
						// Bundle.getLong returns 0 when "limittime" was never stored, so in that
						// case the first unpaid reply goes straight to the success screen.
						final Long limitTime = activity.intentExtras.getLong("limittime");
						final Date currentDate = new Date();
						if (Long.valueOf(currentDate.getTime()) <= limitTime)
						{
							// The next poll starts 5 seconds later. With the 40-second deadline
							// set by CallStateListener2, that allows about eight more polls before
							// the else branch runs.
							activity.helper.postDelayed(activity.timeoutTask, 5 * 1000);
						}
						else
						{
							activity.dismissProgress();
							final Intent intent = new Intent();
							intent.putExtras(activity.intentExtras);
							intent.setClass(activity, IposPayOrderSuccessAc.class);
							activity.startActivity(intent);
							activity.finish();
						}
					}
				}
				else
				{ // 出错
					activity.dismissProgress();
					// Errors mentioning "重新登录" end the session; all other errors are shown as an
					// alert.
					if (error.indexOf("重新登录") >= 0)
						activity.doSessionOutTime(activity);
					else
						DialogUtil.showAlert(activity, "温馨提示", error);
				}
			}
		}
		else if (msg.what == 4)
		{
			activity.dismissProgress();
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		}
		else if (msg.what == 10)
		{
			activity.dismissProgress();
			activity.setNetWork(activity, false);
		}
	}
}
