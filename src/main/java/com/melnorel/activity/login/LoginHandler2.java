/*
 * Handles server replies for a request made from LoginActivity. A what of 0 carries a Hashtable of
 * path-keyed fields. Response code CLI99990 opens the verification dialog, empty BODY/ERRORINFO
 * counts as success and leads to the SSO web screen chosen by ssoType, and non-empty error text
 * either starts the session-timeout flow or is shown in an alert. A what of 4 shows a fixed
 * network alert, and other values do nothing beyond the base handler.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.accountcenter.NetBankWapActiviy;
import com.melnorel.activity.accountcenter.NetBankWapShopingActiviy;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class LoginHandler2 extends PayMessageHandler
{
    final LoginActivity activity;

    private LoginHandler2(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    /**
     * The byte parameter is ignored and only delegates to the private constructor.
     */
    LoginHandler2(LoginActivity loginactivity, byte byte0)
    {
        this(loginactivity);
    }

    public final void handleMessage(Message message)
    {
        // The base handler runs first for every message, before any branch below.
        super.handleMessage(message);
        // message.obj is cast before what is checked, so every message reaching this handler,
        // including what 4, must carry a Hashtable or null; any other object makes the cast throw
        // ClassCastException.
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            // The CLI99990 code is checked before the error text, so it takes precedence even when
            // BODY/ERRORINFO is also set.
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity);
            } else
            {
                String s = null;
                if(hashtable.get("BODY/ERRORINFO") != null)
                    s = (String)hashtable.get("BODY/ERRORINFO");
                // Null and empty error text are both treated as success.
                if(s == null || "".equals(s))
                {
                    String s1;
                    // Both login activities are finished before the SSO screen starts, so neither
                    // stays on the back stack beneath it.
                    activity.finish();
                    if(NoLoginActivity.instance != null)
                        NoLoginActivity.instance.finish();
                    // ssoType must be non-null and selects the target. Types 1 and 3 open
                    // NetBankWapShopingActiviy, and types 2, 4 and 5 open NetBankWapActiviy. Any
                    // other value finishes the activities and starts nothing.
                    if(activity.ssoType.equals("1"))
                    {
                        // Type 1 passes the URL without unescaping; it is stored in appConfig and
                        // read back as wap_url.
                        s1 = (String)hashtable.get("BODY/SSOURL");
                        activity.appConfig.setSsoWapUrl(s1);
                        Intent intent7 = new Intent();
                        intent7.setClass(activity, NetBankWapShopingActiviy.class);
                        intent7.putExtra("is_sso", "true");
                        intent7.putExtra("wap_url", activity.appConfig.getSsoWapUrl());
                        activity.startActivity(intent7);
                    } else
                    if(activity.ssoType.equals("2"))
                    {
                        // Types 2 to 5 require BODY/SSOURL to be present, because indexOf is
                        // called on it before any null check.
                        s1 = (String)hashtable.get("BODY/SSOURL");
                        // Types 2 to 5 unescape the URL. For example, "a&amp;b" becomes "a&b"
                        // before the URL is stored in appConfig and sent as wap_url.
                        if(s1.indexOf("&amp") != -1)
                            s1 = s1.replaceAll("&amp;", "&");
                        activity.appConfig.setSsoWapUrl(s1);
                        Intent intent6 = new Intent();
                        intent6.setClass(activity, NetBankWapActiviy.class);
                        intent6.putExtra("is_sso", "true");
                        intent6.putExtra("wap_url", activity.appConfig.getSsoWapUrl());
                        activity.startActivity(intent6);
                    } else
                    if(activity.ssoType.equals("3"))
                    {
                        // Type 3 follows type 2's steps but opens the shopping screen that type 1
                        // uses.
                        s1 = (String)hashtable.get("BODY/SSOURL");
                        if(s1.indexOf("&amp") != -1)
                            s1 = s1.replaceAll("&amp;", "&");
                        activity.appConfig.setSsoWapUrl(s1);
                        Intent intent5 = new Intent();
                        intent5.putExtra("is_sso", "true");
                        intent5.setClass(activity, NetBankWapShopingActiviy.class);
                        intent5.putExtra("wap_url", activity.appConfig.getSsoWapUrl());
                        activity.startActivity(intent5);
                    } else
                    if(activity.ssoType.equals("4"))
                    {
                        // Type 4 repeats type 2 step for step.
                        s1 = (String)hashtable.get("BODY/SSOURL");
                        if(s1.indexOf("&amp") != -1)
                            s1 = s1.replaceAll("&amp;", "&");
                        activity.appConfig.setSsoWapUrl(s1);
                        Intent intent4 = new Intent();
                        intent4.putExtra("is_sso", "true");
                        intent4.setClass(activity, NetBankWapActiviy.class);
                        intent4.putExtra("wap_url", activity.appConfig.getSsoWapUrl());
                        activity.startActivity(intent4);
                    } else
                    if(activity.ssoType.equals("5"))
                    {
                        // Type 5 opens the same screen as types 2 and 4.
                        s1 = (String)hashtable.get("BODY/SSOURL");
                        if(s1.indexOf("&amp") != -1)
                            s1 = s1.replaceAll("&amp;", "&");
                        activity.appConfig.setSsoWapUrl(s1);
                        Intent intent3 = new Intent();
                        intent3.putExtra("is_sso", "true");
                        intent3.setClass(activity, NetBankWapActiviy.class);
                        // Type 5 passes s1 directly rather than reading it back from appConfig.
                        intent3.putExtra("wap_url", s1);
                        activity.startActivity(intent3);
                    }
                } else
                if(s.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                    activity.doSessionOutTime(activity);
                else
                    DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", s);
            }
        } else
        if(message.what == 4)
            DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u65E0\u6CD5\u8FDE\u63A5\u7F51\u7EDC\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u8BBE\u7F6E");
    }
}
