/*
 * Handles the reply to the payment order request for Ipos_Credit_Additional_Payment. It clears the
 * shared requesting flag, then branches on message.what. Code 0 carries a Hashtable of path-keyed
 * response fields, code 4 shows a fixed alert, and code 10 hands off to setNetWork. A clean reply
 * copies balances and flags into the activity's extras and appConfig, then chains into
 * requestRealNameInfo, so the flow continues rather than ending here.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Date;
import java.util.Hashtable;

 /**
  * Handles the order reply. Every branch except an unmatched what code dismisses the progress
  * dialog.
  */
 final class CreditPayOrderHandler extends PayMessageHandler
{

	Ipos_Credit_Additional_Payment activity;

	  private CreditPayOrderHandler(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
	    {
		  activity=ipos_credit_additional_payment;
	    }

	    /**
	     * Package-visible entry that forwards to the private constructor; the byte argument is not
	     * stored.
	     */
	    CreditPayOrderHandler(Ipos_Credit_Additional_Payment ipos_credit_additional_payment, byte byte0)
	    {
	        this(ipos_credit_additional_payment);
	    }

	    @Override
	    public final void handleMessage(Message message)
	    {
	        super.handleMessage(message);
	        // Cleared before any branch, so the submit listener's isRequesting guard lets a new
	        // request through after any reply, including errors.
	        activity.appConfig.setRequesting(false);
	        Hashtable hashtable = (Hashtable)message.obj;
	        if (message.what == 0)
	        {
	            String s = (String)hashtable.get("HEAD/RSPCD");
	            // This verification branch calls showDialogVerification without
	            // dismissProgressDialog; only the error, success, what 4 and what 10 paths dismiss
	            // the dialog.
	            if ("CLI99990".equals(s))
	            {
	                activity.showDialogVerification(activity);
	            } else
	            {
	                String s1 = (String)hashtable.get("BODY/ERRORINFO");
	                if (s1 != null && !"".equals(s1))
	                {
	                   	// Dismissed before the error dialog so the user can retry after a failed
	                   	// order.
	                   	Ipos_Credit_Additional_Payment.dismissProgressDialog(activity);
	                    // A fixed marker substring in the error text routes to doSessionOutTime
	                    // instead of an alert.
	                    if (s1.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
	                    {
	                        activity.doSessionOutTime(activity);
	                    } else
	                    {
	                        DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", s1);
	                    }
	                } else
	                {
	                    
	                    hashtable.get("BODY/PEORDNO");
	                    hashtable.get("BODY/ORDDT");
	                    // Both balances are read as strings; STLBAL updates appConfig only when
	                    // non-empty, so a missing value keeps the previous settle balance.
	                    String s6 = (String)hashtable.get("BODY/DRWTOTBAL");
	                    String s7 = (String)hashtable.get("BODY/STLBAL");
	                    activity.extras.putString("drwtotbal", s6);
	                    if (s7 != null && s7.length() > 0)
	                    {
	                        activity.appConfig.setSettleBalance(s7);
	                    }
	                    // Copies the extras value under bk_coast to the key bkcoat; if bk_coast is
	                    // absent, bkcoat receives null.
	                    activity.extras.putString("bkcoat", activity.extras.getString("bk_coast"));
	                    // The deadline is now plus 60000 ms; for example, a clock of 1,000,000 ms
	                    // stores 1,060,000.
	                    activity.extras.putLong("limittime", (new Date()).getTime() + 60000L);
	                    Ipos_Credit_Additional_Payment.dismissProgressDialog(activity);
	                    activity.extras.putInt("hfpayscueessstate", 0);
	                    activity.appConfig.setLoginFlag("Y");
	                    activity.extras.putString("qrCodepaymentforLoginIpos", "yes");
	                    // Continues the chain with a real-name info request instead of finishing,
	                    // so the activity stays open.
	                    Ipos_Credit_Additional_Payment.requestRealNameInfo(activity);
	                }
	            }
	        } else
	        if (message.what == 4)
	        {
	           	// A network error also dismisses the dialog so the user can retry.
	           	Ipos_Credit_Additional_Payment.dismissProgressDialog(activity);
	            DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
	        } else
	        if (message.what == 10)
	        {
	        	Ipos_Credit_Additional_Payment.dismissProgressDialog(activity);
	            activity.setNetWork(activity, false);
	            return;
	        }
	    }
}
