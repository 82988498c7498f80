/*
 * Handles the final payment reply for Ipos_Credit_Additional_Payment. On a clean reply it marks
 * the user logged in and stores RELFLG and a display name. It then opens IposPaySuccessDetailAc
 * with the activity's extras and finishes both this activity and any recorded
 * IposCashierDeskAllPaymentActivity instance. Its error paths pass false to doError and
 * doSessionOutTimexl.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class CreditPaySuccessHandler extends PayMessageHandler
{


	Ipos_Credit_Additional_Payment activity;
	CreditPaySuccessHandler(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
	{

		activity=ipos_credit_additional_payment;
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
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
						activity.doSessionOutTimexl(activity, false);
					} else
					{
						activity.doError(activity, s1, false);
					}
				} else
				{
					String s3 = (String)hashtable.get("BODY/USRCNM");
					activity.appConfig.setLoginFlag("Y");
					activity.appConfig.setRelFlag((String)hashtable.get("BODY/RELFLG"));
					// The display name is "(" + USRCNM + ")" + account; for example, "abc" and
					// "u1" give "(abc)u1", and a missing USRCNM appends the text "null".
					StringBuilder stringbuilder = (new StringBuilder("(")).append(s3).append(")").append(activity.appConfig.getUserAccount());
					activity.appConfig.setUserDisplayName(stringbuilder.toString());
					Intent intent = new Intent();
					intent.putExtras(activity.extras);
					intent.setClass(activity, IposPaySuccessDetailAc.class);
					activity.startActivity(intent);
					// Null-checked before finish, so this step is skipped when no cashier desk
					// instance is recorded.
					if(IposCashierDeskAllPaymentActivity.instance!=null)
			 		 {  IposCashierDeskAllPaymentActivity.instance.finish();	
			 		 }
					activity.finish();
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
				activity.setNetWork(activity,  false);
				return;
			}
		}
	}
}
