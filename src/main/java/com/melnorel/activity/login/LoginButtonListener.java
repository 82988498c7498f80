/*
 * Click handler for the login button of NoLoginActivity. With a non-empty session id, it turns on
 * auto-login and runs the login menu action directly. Otherwise, if a network is detected, it
 * records the network type as a string and sends an init request tagged login. With no network, it
 * falls back to baseCheckNetWork.
 */
package com.melnorel.activity.login;

import android.view.View;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.util.PayUtil;

final class LoginButtonListener implements android.view.View.OnClickListener {
    final NoLoginActivity activity;

    LoginButtonListener(NoLoginActivity nologinactivity)
    {
        super();
        activity = nologinactivity;
    }

    public final void onClick(View view)
    {
        if(activity.appConfig.getSessionId() != null && !activity.appConfig.getSessionId().equals(""))
        {
            activity.appConfig.setAutoLogin(true);
            activity.handleMenuAction("login");
        } else
        if(PayUtil.detectNetworkType(activity, ApplicationConfig.enabled) != -1)
        {
            activity.appConfig.setNetworkType((new StringBuilder(String.valueOf(PayUtil.getNetworkType()))).toString());
            NoLoginActivity.requestInit(activity, activity.appConfig.getVersion(), activity.appConfig.getUa(), "login");
        } else
        {
            activity.baseCheckNetWork();
        }
    }
}
