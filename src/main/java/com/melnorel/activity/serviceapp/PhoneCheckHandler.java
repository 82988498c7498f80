/*
 * Reads the server reply to a phone-number lookup and shows the result in ChargeTalkAc's
 * phoneErrorText. It clears the requesting flag on every message. On success it stores MBLFLG as
 * operatorType: type 1 shows the region in grey, and any other type shows a fixed error in red.
 * Response code CLI99990 opens verification, URM80009 shows a fixed red error, and ERRORINFO text
 * leads to session timeout or an alert.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class PhoneCheckHandler extends PayMessageHandler
{
	final ChargeTalkAc activity;
    private PhoneCheckHandler(ChargeTalkAc activity)
    {
        super();
        this.activity = activity;
    }

    PhoneCheckHandler(ChargeTalkAc activity, byte marker)
    {
        this(activity);
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // Reset before the what code is checked, so network failures clear the flag too.
        activity.appConfig.setRequesting(false);
        Hashtable response = (Hashtable)message.obj;
        if(message.what == 0)
        {
            String s = (String)response.get("HEAD/RSPCD");
            if("CLI99990".equals(s))
            {
                activity.showDialogVerification(activity);
            } else
            if("URM80009".equals(s))
            {
                activity.phoneErrorText.setText("\u60A8\u8F93\u5165\u7684\u624B\u673A\u53F7\u7801\u5F02\u5E38");
                activity.phoneErrorText.setTextColor(0xffff0000);
                activity.phoneErrorText.setVisibility(View.VISIBLE);
            } else
            {
                // An absent or empty ERRORINFO is success; text containing the re-login phrase
                // calls doSessionOutTime, and other text is shown in an alert.
                String s1 = (String)response.get("BODY/ERRORINFO");
                if(s1 == null || "".equals(s1))
                {
                	// operatorType keeps the numeric MBLFLG on the activity; only the value 1
                	// counts as a supported number here.
                	activity.operatorType = Integer.parseInt((String)response.get("BODY/MBLFLG"));
                    activity.phoneErrorText.setVisibility(View.GONE);
                    if(activity.operatorType == 1)
                    {
                        String s3 = (String)response.get("BODY/CITYNM");
                        // For the four fixed city names only PROVNM follows the label; any other
                        // city gives the label, then PROVNM, then CITYNM joined with no separator.
                        if(s3.equals("\u5317\u4EAC") || s3.equals("\u4E0A\u6D77") || s3.equals("\u5929\u6D25") || s3.equals("\u91CD\u5E86"))
                            activity.phoneErrorText.setText("\u5F52\u5C5E\u5730\uFF1A" + (String)response.get("BODY/PROVNM"));
                        else
                            activity.phoneErrorText.setText((new StringBuilder("\u5F52\u5C5E\u5730\uFF1A")).append((String)response.get("BODY/PROVNM")).append(s3).toString());
                        // 0xff888888 is opaque grey for the region line, while errors use opaque
                        // red 0xffff0000.
                        activity.phoneErrorText.setTextColor(0xff888888);
                        activity.phoneErrorText.setVisibility(View.VISIBLE);
                    } else
                    {
                        // A type other than 1 keeps the hint visible but as a red error.
                        activity.phoneErrorText.setText("\u4EC5\u652F\u6301\u7ED9\u79FB\u52A8\u53F7\u7801\u7F34\u8BDD\u8D39");
                        activity.phoneErrorText.setTextColor(0xffff0000);
                        activity.phoneErrorText.setVisibility(View.VISIBLE);
                    }
                } else
                if(s1.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                    activity.doSessionOutTime(activity);
                else
                    DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", s1);
            }
        } else
        if(message.what == 4)
            DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
        else
        if(message.what == 10)
            activity.setNetWork(activity, false);
    }
}
