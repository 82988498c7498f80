/*
 * Click handler for the register button of NoLoginActivity. If a non-empty session id exists, it
 * enables auto-login and runs the register menu action at once. Otherwise, when a network is
 * detected, it stores the network type as text and sends an init request tagged register. With no
 * network, it defers to baseCheckNetWork.
 */
package com.melnorel.activity.login;

import android.view.View;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.util.PayUtil;

final class RegisterButtonListener implements android.view.View.OnClickListener {
    final NoLoginActivity activity;

    RegisterButtonListener(NoLoginActivity nologinactivity)
    {
        super();
        activity = nologinactivity;
    }

    public final void onClick(View view)
    {
        if(activity.appConfig.getSessionId() != null && !activity.appConfig.getSessionId().equals(""))
        {
            activity.appConfig.setAutoLogin(true);
            activity.handleMenuAction("register");
        } else
        if(PayUtil.detectNetworkType(activity, ApplicationConfig.enabled) != -1)
        {
            activity.appConfig.setNetworkType((new StringBuilder(String.valueOf(PayUtil.getNetworkType()))).toString());
            NoLoginActivity.requestInit(activity, activity.appConfig.getVersion(), activity.appConfig.getUa(), "register");
        } else
        {
            activity.baseCheckNetWork();
        }
    }
}
