/*
 * Handles the payment reply for IposYYpayAc. It dismisses the progress dialog before anything
 * else, so every message, including an unmatched what code, closes it. A clean reply stores
 * DRWTOTBAL in intentExtras, updates the settle balance when STLBAL is non-empty and adds the yy
 * marker. It then opens IposPaySuccessDetailAc and finishes.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class IposYYPayHandler extends PayMessageHandler
{

	IposYYpayAc activity;

	private  IposYYPayHandler(IposYYpayAc iposyypayac)
	{
activity=iposyypayac;
	}

	 /**
	  * Package-visible constructor that forwards to the private one; the byte argument is not
	  * stored.
	  */
	 IposYYPayHandler(IposYYpayAc iposyypayac, byte byte0)
	    {
	        this(iposyypayac);
	    }
	@Override
	public final void handleMessage(Message message)
	{
		activity.dismissProgress();
		super.handleMessage(message);
		Hashtable hashtable = (Hashtable)message.obj;
		if (message.what == 0)
		{
			String string = (String)hashtable.get("HEAD/RSPCD");
			if ("CLI99990".equals(string))
			{
				activity.showDialogVerification(activity);
			} else
			{
				String s = (String)hashtable.get("BODY/ERRORINFO");
				if (s != null && !"".equals(s))
				{
					if (s.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
					{
						activity.doSessionOutTimexl(activity,  true);
					} else
					{
						activity.doError(activity, s,true);
					}
				} else
				{
					String stlbal = (String)hashtable.get("BODY/DRWTOTBAL");
					String s3 = (String)hashtable.get("BODY/STLBAL");
					
					// The local named stlbal holds DRWTOTBAL, which is stored under drwtotbal,
					// while s3 holds STLBAL.
					activity.intentExtras.putString("drwtotbal", stlbal);
					if (s3 != null && s3.length() > 0)
					{
						activity.appConfig.setSettleBalance(s3);
					}
					if (s3 != null && s3.length() > 0)
					{
						activity.appConfig.setSettleBalance(s3);
					}
					// The yy extra goes to IposPaySuccessDetailAc together with the rest of
					// intentExtras.
					activity.intentExtras.putString("yy", "yy");
					Intent intent = new Intent();
					intent.putExtras(activity.intentExtras);
					intent.setClass(activity, IposPaySuccessDetailAc.class);
					activity.startActivity(intent);
					activity.finish();
				}
			}
		} else
		{
			if (message.what == 4)
			{
				activity.doError(activity, "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...", true);
			} else
			if (message.what == 10)
			{
				activity.setNetWork(activity, true);
				return;
			}
		}
	}
}
