/*
 * Handles the reply to an address edit request for AddDeliAddressActivity, reading message.obj as
 * a Hashtable keyed by paths such as HEAD/RSPCD and BODY/ERRORINFO. When what is 0, a CLI99990
 * code opens a verification dialog, and a non-empty error text either resets the session or shows
 * an alert. Otherwise a toast is shown, the manage list is flagged for refresh and both screens
 * close. What 4 shows a busy alert and what 10 reports the network state.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class AddDeliAddressHandler2 extends PayMessageHandler {
    final AddDeliAddressActivity activity;
    AddDeliAddressHandler2(AddDeliAddressActivity adddeliaddressactivity) {
        activity = adddeliaddressactivity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The cast runs before what is checked, so each message sent here with what 0 must carry a
        // Hashtable.
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity.thisActivity);
                return;
            }
            String s1 = (String)hashtable.get("BODY/ERRORINFO");
            // Only a non-empty error text reaches the error branches; null or blank text falls
            // through to the success path below.
            if(s1 != null && !"".equals(s1))
                if(s1.indexOf("\u91CD\u65B0\u767B\u5F55") != -1)
                {
                    // The session is reset before the timeout handling runs.
                    activity.resetSession();
                    activity.doSessionOutTime(activity.thisActivity);
                    return;
                } else
                {
                    DialogUtil.showAlert(activity.thisActivity, "\u6E29\u99A8\u63D0\u793A", s1);
                    return;
                }
            UiHelper.showToast(activity.thisActivity, "\u7F16\u8F91\u6536\u8D27\u5730\u5740\u6210\u529F").show();
            // This static field is shared with ManageDeliAddressActivity, and the success path
            // sets it to 2 before the screens close.
            ManageDeliAddressActivity.refreshState = 2;
            activity.thisActivity.finish();
            // The static instance can be null, so it is checked before finish is called.
            if(DeliAddressDetailActivity.instance != null)
                DeliAddressDetailActivity.instance.finish();
            return;
        }
        if(message.what == 4)
        {
            DialogUtil.showAlert(activity.thisActivity, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
            return;
        }
        // What 10 passes true to setNetWork, and any other what value is ignored.
        if(message.what == 10)
            activity.setNetWork(activity.thisActivity, true);
    }
}
