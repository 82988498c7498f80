/*
 * Routes server replies for a request made from NoLoginActivity to the address screens. A what of
 * 0 carries a Hashtable of path-keyed fields. On success, the BODY/RECNUM count decides between
 * the address list and the add-address screen, while CLI99990, session-timeout text and other
 * error text are handled as in LoginHandler2. A what of 4 shows a fixed alert, and a what of 10
 * passes false to setNetWork.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.serviceapp.AddDeliAddressActivity;
import com.melnorel.activity.serviceapp.ManageDeliAddressActivity;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class NoLoginHandler extends PayMessageHandler
{

    final NoLoginActivity activity;

    private NoLoginHandler(NoLoginActivity nologinactivity)
    {
        super();
        activity = nologinactivity;
    }

    /**
     * The byte parameter is ignored and only delegates to the private constructor.
     */
    NoLoginHandler(NoLoginActivity nologinactivity, byte byte0)
    {
        this(nologinactivity);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity);
            } else
            {
                String s = null;
                if(hashtable.get("BODY/ERRORINFO") != null)
                    s = (String)hashtable.get("BODY/ERRORINFO");
                // Null or empty ERRORINFO counts as success.
                if(s == null || "".equals(s))
                {
                    String s1 = (String)hashtable.get("BODY/RECNUM");
                    Intent intent;
                    // A null, empty or "0" count opens AddDeliAddressActivity with address_count
                    // set to 0, while any other string, such as "3", opens
                    // ManageDeliAddressActivity. Both intents carry shdz set to yes.
                    if(s1 != null && !s1.equals("") && !s1.equals("0"))
                    {
                        intent = new Intent();
                        intent.putExtra("shdz", "yes");
                        intent.setClass(activity, ManageDeliAddressActivity.class);
                        activity.startActivity(intent);
                    } else
                    {
                        intent = new Intent();
                        intent.putExtra("address_count", "0");
                        intent.putExtra("shdz", "yes");
                        intent.setClass(activity, AddDeliAddressActivity.class);
                        activity.startActivity(intent);
                    }
                } else
                if(s.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                    activity.doSessionOutTime(activity);
                else
                    DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", s);
            }
        } else
        if(message.what == 4)
            DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
        else
        if(message.what == 10)
            activity.setNetWork(activity, false);
    }
}
