/*
 * Handles the public-key reply for Ipos_Credit_Additional_Payment and, on success, immediately
 * submits the payment. It clears the requesting flag and stores BODY/QUICKPK in publicKeyHex. It
 * then picks the submit path from the goods and remoteorder extras.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class CreditPayQuickPkHandler extends PayMessageHandler
{
	Ipos_Credit_Additional_Payment activity;
	CreditPayQuickPkHandler(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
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
					// Errors go to doError with true here, while CreditQuickPkHandler passes false
					// for the same case.
					if (s1.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
					{
						activity.doSessionOutTime(activity);
					} else
					{
						activity.doError(activity, s1, true);
					}
				} else
				{
					activity.publicKeyHex = (String)hashtable.get("BODY/QUICKPK");
					// goods is checked first. When it matches, the order payment is sent with the
					// ordno and credt extras and the remoteorder check is skipped. If neither
					// literal matches, only the key is stored.
					if (activity.extras.getString("goods").equals("\u7F34\u8BDD\u8D39"))
					{
						Ipos_Credit_Additional_Payment.showProgressDialog(activity);
						Ipos_Credit_Additional_Payment.submitOrderPayment(activity, activity.extras.getString("ordno"), activity.extras.getString("credt"));
						return;
					}
					if (activity.extras.getString("remoteorder").equals("\u8FDC\u7A0B\u8BA2\u5355\u652F\u4ED8"))
					{
						Ipos_Credit_Additional_Payment.submitRedPackPayment(activity);
					}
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
