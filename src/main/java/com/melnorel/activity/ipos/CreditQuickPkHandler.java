/*
 * Handles a public-key reply for Ipos_Credit_Additional_Payment without submitting anything. It
 * clears the requesting flag and, on a clean reply, only stores BODY/QUICKPK in publicKeyHex.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class CreditQuickPkHandler extends PayMessageHandler
{

	Ipos_Credit_Additional_Payment activity;
	CreditQuickPkHandler(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
	{

		activity=ipos_credit_additional_payment;
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		activity.appConfig.setRequesting(false);
		Hashtable hashtable = (Hashtable)message.obj;
		if (message.what == 0)
		{
			String s = (String)hashtable.get("HEAD/RSPCD");
			if ("CLI99990".equals(s))
			{
				activity.showDialogVerification(activity);
			} else
			{
				String s1 = (String)hashtable.get("BODY/ERRORINFO");
				if (s1 != null && !"".equals(s1))
				{
					if (s1.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
					{
						activity.doSessionOutTime(activity);
					} else
					{
						// Errors and the what 4 case pass false to doError, and what 10 passes
						// false to setNetWork; CreditPayQuickPkHandler passes true in the same
						// places.
						activity.doError(activity, s1, false);
					}
				} else
				{
					// A reply without QUICKPK stores null, replacing any earlier key.
					activity.publicKeyHex = (String)hashtable.get("BODY/QUICKPK");
				}
			}
		} else
		{
			if (message.what == 4)
			{
				activity.doError(activity, "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...", false);
			} else
			if (message.what == 10)
			{
				activity.setNetWork(activity, false);
				return;
			}
		}
	}
}
