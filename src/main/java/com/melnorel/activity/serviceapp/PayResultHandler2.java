/*
 * Handles the server reply to a ChargeTalkAc payment request. On success the returned BODY/PAYAMT
 * is stored as "jf_balance" in the activity's extras bundle, and the whole bundle is sent to the
 * next screen. That screen is SecurityAuthenticationActivity when isBind is "0" and a mobile
 * number exists, and IposCashierDeskAllPaymentActivity otherwise. Failures go to
 * doSessionOutTimexl or doError, both called with false.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class PayResultHandler2 extends PayMessageHandler
{

    final ChargeTalkAc activity;

    private PayResultHandler2(ChargeTalkAc activity)
    {
        super();
        this.activity = activity;
    }

    PayResultHandler2(ChargeTalkAc activity, byte marker)
    {
        this(activity);
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable response = (Hashtable)message.obj;
        if(message.what == 0)
        {
            String s1 = (String)response.get("HEAD/RSPCD");
            // "CLI99990" is checked first and opens verification whatever the body holds.
            if("CLI99990".equals(s1))
            {
                activity.showDialogVerification(activity);
            } else
            {
                // An absent or empty ERRORINFO means success. Text containing the same re-login
                // phrase that AddAddressHandler checks calls doSessionOutTimexl, and any other
                // text goes to doError. A what of 4 gives a busy-network doError, and 10 calls
                // setNetWork with false.
                String s3 = (String)response.get("BODY/ERRORINFO");
                if(s3 == null || "".equals(s3))
                {
                    String s4 = (String)response.get("BODY/PAYAMT");
                    // activity.extras is changed in place, so jf_balance stays in the bundle for
                    // any later intent built from it.
                    activity.extras.putString("jf_balance", s4);
                    Intent intent = new Intent();
                    intent.putExtras(activity.extras);
                    if(activity.appConfig.getIsBind().equals("0") && activity.appConfig.getMobileNo() != null && activity.appConfig.getMobileNo() != null)
                        intent.setClass(activity, SecurityAuthenticationActivity.class);
                    else
                        intent.setClass(activity, IposCashierDeskAllPaymentActivity.class);
                    activity.startActivity(intent);
                } else
                if(s3.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                    activity.doSessionOutTimexl(activity, false);
                else
                    activity.doError(activity, s3, false);
            }
        } else
        if(message.what == 4)
            activity.doError(activity, "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...", false);
        else
        if(message.what == 10)
            activity.setNetWork(activity, false);
    }
}
