/*
 * Handles the order-creation reply for the electricity screen. On a code-0 reply with empty error
 * info, it stores the order number and date in the activity's extras and passes them to
 * queryOrder. The special response code opens the verification dialog. Error text with the
 * re-login phrase calls doSessionOutTime, and other error text is shown in an alert. Codes 4 and
 * 10 report a busy network or call setNetWork. Unlike AccountQueryHandler, it does not touch the
 * config's auto-login flag.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class OrderCreateHandler extends PayMessageHandler
{

    ChargeElectricityActivity activity;

    private OrderCreateHandler(ChargeElectricityActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    OrderCreateHandler(ChargeElectricityActivity activity, byte b)
    {
        this(activity);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // The reply is a Hashtable keyed by path strings such as "BODY/ORDNO".
        Hashtable hashtable = (Hashtable)message.obj;
        String s;
        if(message.what == 0)
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity);
            } else
            {
                s = (String)hashtable.get("BODY/ERRORINFO");
                if(s == null || "".equals(s))
                {
                    // Kept in the shared extras so any screen later given that bundle receives the
                    // order number and date, which are also passed straight to queryOrder.
                    activity.extras.putString("ordno", (String)hashtable.get("BODY/ORDNO"));
                    activity.extras.putString("orddt", (String)hashtable.get("BODY/CREDT"));
                    ChargeElectricityActivity.queryOrder(activity, (String)hashtable.get("BODY/ORDNO"), (String)hashtable.get("BODY/CREDT"));
                } else
                if(s.indexOf("重新登录") >= 0)
                    activity.doSessionOutTime(activity);
                else
                    DialogUtil.showAlert(activity, "温馨提示", s);
            }
        else
        if(message.what == 4)
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
        else
        if(message.what == 10)
            activity.setNetWork(activity, false);
    }
}
