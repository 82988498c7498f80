/*
 * Handles the reply that returns a single sign-on URL and opens a web page for it according to
 * activity.subType. For a what-0 reply with no errors, types "1" and "3" open
 * NetBankWapShopingActiviy and types "2" and "4" open NetBankWapActiviy. All four pass the URL
 * stored through setSsoWapUrl. Type "5" stores the URL with setSsoUrl and opens NetBankWapActiviy
 * with is_sso "true" and the local URL. Any other subType opens nothing. A what-4 message shows an
 * alert, and a what-10 message calls setNetWork with false.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.accountcenter.NetBankWapActiviy;
import com.melnorel.activity.accountcenter.NetBankWapShopingActiviy;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 单点登录地址异步消息处理，按类型 1~5 打开对应页面
 * 
 * @Title: SsoUrlHandler2
 */
final class SsoUrlHandler2 extends PayMessageHandler
{
    /**
     * Constructor
     * 
     * @param activity
     *            Activity
     */
    SsoUrlHandler2(ServiceappActivity activity)
    {
        this.activity = activity;
    }

    /**
     * activity.subType must be set before a reply arrives, because a null subType throws at the
     * first equals below.
     */
    final ServiceappActivity activity;

    @Override
    @SuppressWarnings("unchecked")
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable<String, String> data = (Hashtable<String, String>) message.obj;
        if (message.what == 0)
        {
            if ("CLI99990".equals(data.get("HEAD/RSPCD")))
            {
                /* 会话已失效，请您重新连接网络 */
                activity.showDialogVerification(activity);
            }
            else
            {
                // ERRORINFO is read only when it is present; an absent value and an empty string
                // both lead to the success path.
                String errorMessage = null;
                if( data.get("BODY/ERRORINFO")!=null){
                    errorMessage = (String) data.get("BODY/ERRORINFO");
                }
                if (errorMessage != null && !"".equals(errorMessage))
                {
                    if (errorMessage.indexOf("重新登录") >= 0)
                    {
                        activity.doSessionOutTime(activity);
                    }
                    else
                    {
                        DialogUtil.showAlert(activity, "温馨提示", errorMessage);// 其他错误弹框提示
                    }
                }
                else
                {
                    // subType is compared with "1" to "5" in turn, and only the first match runs.
                    if (activity.subType.equals("1"))
                    {
                        // Type 1 stores SSOURL exactly as received, with no &amp; unescaping.
                        String sso_url = (String) data.get("BODY/SSOURL");
                        activity.config.setSsoWapUrl(sso_url);// 保存sso验证url
                        Intent intentx = new Intent();
                        intentx.setClass(activity, NetBankWapShopingActiviy.class);
                        // The intent carries the value read back from config, not the local
                        // string.
                        intentx.putExtra("wap_url", activity.config.getSsoWapUrl());
                        activity.startActivity(intentx);
                    }
                    else if (activity.subType.equals("2"))
                    {
                        // indexOf is called without a null check, so a reply without SSOURL throws
                        // NullPointerException here and in types 3 to 5.
                        String sso_url = (String) data.get("BODY/SSOURL");
                        // The check looks for "&amp" without the semicolon, but only "&amp;" is
                        // replaced. For example, "a=1&amp;b=2" becomes "a=1&b=2".
                        if (sso_url.indexOf("&amp") != -1)
                        {
                            // replaceAll takes a regular expression, and "&amp;" contains no
                            // special characters, so it matches literally.
                            sso_url = sso_url.replaceAll("&amp;", "&");
                        }
                        activity.config.setSsoWapUrl(sso_url);
                        Intent intentx = new Intent();
                        intentx.setClass(activity, NetBankWapActiviy.class);
                        intentx.putExtra("wap_url", activity.config.getSsoWapUrl());
                        activity.startActivity(intentx);
                    }
                    else if (activity.subType.equals("3"))
                    {
                        String sso_url = (String) data.get("BODY/SSOURL");
                        // Type 3 unescapes the URL like type 2, but opens the shopping page like
                        // type 1.
                        if (sso_url.indexOf("&amp") != -1)
                        {
                            sso_url = sso_url.replaceAll("&amp;", "&");
                        }
                        activity.config.setSsoWapUrl(sso_url);
                        Intent intentx = new Intent();
                        intentx.setClass(activity, NetBankWapShopingActiviy.class);
                        intentx.putExtra("wap_url", activity.config.getSsoWapUrl());
                        activity.startActivity(intentx);
                    }
                    else if (activity.subType.equals("4"))
                    {
                        String sso_url = (String) data.get("BODY/SSOURL");
                        if (sso_url.indexOf("&amp") != -1)
                        {
                            sso_url = sso_url.replaceAll("&amp;", "&");
                        }
                        // Writes the URL to standard output before it is stored.
                        System.out.println("game url##########" + sso_url);
                        activity.config.setSsoWapUrl(sso_url);
                        Intent intent_4 = new Intent();
                        intent_4.setClass(activity, NetBankWapActiviy.class);
                        intent_4.putExtra("wap_url", activity.config.getSsoWapUrl());
                        activity.startActivity(intent_4);
                    }
                    else if (activity.subType.equals("5"))
                    {
                        String sso_url = (String) data.get("BODY/SSOURL");
                        if (sso_url.indexOf("&amp") != -1)
                        {
                            sso_url = sso_url.replaceAll("&amp;", "&");
                        }
                        // Type 5 stores into the separate ssoUrl setting and leaves ssoWapUrl
                        // unchanged, so the intent carries the local string directly.
                        activity.config.setSsoUrl(sso_url);
                        Intent intent_4 = new Intent();
                        // is_sso is set only on this path.
                        intent_4.putExtra("is_sso", "true");
                        intent_4.setClass(activity, NetBankWapActiviy.class);
                        intent_4.putExtra("wap_url", sso_url);
                        activity.startActivity(intent_4);
                    }
                }
            }
        }
        else if (message.what == 4)
        {
            // The what-4 branch does not read the data table.
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
        }
        else if (message.what == 10)
        {
            activity.setNetWork(activity, false);
        }

    }
}
