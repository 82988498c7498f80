/*
 * Handles a reply for Ipos_Credit_Additional_Payment that yields SMSJRNNO and BNKAGRCD. It clears
 * the requesting flag and shows errors as alerts or a session timeout. On success it stores both
 * values, shows a toast and starts a new CreditSmsCountDownTimer held in resultHandler. It
 * dismisses no progress dialog on any path, unlike CreditPayOrderHandler.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class SmsCodeSendHandler extends PayMessageHandler
{


	Ipos_Credit_Additional_Payment activity;

	     SmsCodeSendHandler(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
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
	                        DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", s1);
	                    }
	                } else
	                {
	                    // Both values come from the same reply; a missing field stores null in its
	                    // activity field.
	                    activity.smsJournalNo = (String)hashtable.get("BODY/SMSJRNNO");
	                    activity.bankAgreementCode = (String)hashtable.get("BODY/BNKAGRCD");
	                    UiHelper.showToastWithDuration(activity, "\u9A8C\u8BC1\u7801\u5DF2\u53D1\u9001\uFF0C\u82E5\u60A8\u5728180\u79D2\u5185\u672A\u6536\u5230\u77ED\u4FE1\uFF0C\u8BF7\u91CD\u65B0\u83B7\u53D6", 1);
	                    // A new timer object is created on each clean reply and assigned to
	                    // resultHandler before start, so resultHandler refers to the most recent
	                    // one.
	                    activity.resultHandler = new CreditSmsCountDownTimer(activity);
	                    activity.resultHandler.start();
	                }
	            }
	        } else
	        if (message.what == 4)
	        {
	            // The requesting flag is already cleared, so after this alert the user can ask
	            // again.
	            DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
	        } else
	        if (message.what == 10)
	        {
	            activity.setNetWork(activity, false);
	            return;
	        }
	    }
}
