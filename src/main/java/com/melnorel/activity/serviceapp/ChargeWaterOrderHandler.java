/*
 * Handles the reply to the order request for ChargeWaterActivity. When what is 0, a CLI99990 code
 * opens verification, and a non-empty BODY/ERRORINFO leads to session timeout handling or an
 * alert. Otherwise the order number and creation date are saved in extras and passed to
 * queryOrder. What 4 shows a busy alert and what 10 calls setNetWork with false.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ChargeWaterOrderHandler extends PayMessageHandler {
    final ChargeWaterActivity activity;

    private ChargeWaterOrderHandler(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }
    /**
     * The byte argument is not read; this constructor delegates to the private one.
     */
    ChargeWaterOrderHandler(ChargeWaterActivity chargewateractivity, byte byte0) {
        this(chargewateractivity);
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity);
                return;
            }
            String s = (String)hashtable.get("BODY/ERRORINFO");
            if(s != null && !"".equals(s))
                if(s.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                    activity.doSessionOutTime(activity);
                else
                    DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", s);
            else
            {
                // BODY/ORDNO is stored under ordno and BODY/CREDT under orddt, and queryOrder then
                // gets the same two values.
                activity.extras.putString("ordno", (String)hashtable.get("BODY/ORDNO"));
                activity.extras.putString("orddt", (String)hashtable.get("BODY/CREDT"));
                activity.queryOrder((String)hashtable.get("BODY/ORDNO"), (String)hashtable.get("BODY/CREDT"));
                return;
            }
        } else
        if(message.what == 4)
        {
            DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
            return;
        }
        // After an error branch for what 0 the method reaches this check, which is false, so
        // nothing more runs.
        if(message.what == 10)
            activity.setNetWork(activity, false);
    }
}
