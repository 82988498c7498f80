/*
 * Handles a server reply for the enable screen and, on success, replaces that screen with the
 * management screen. When message.what is 0 it reads BODY/ERRORINFO and does one of three things:
 * redirects, routes to the session-timeout path, or shows the error. Codes 4 and 10 show a fixed
 * error or call setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Message;

import java.util.Hashtable;

import com.talrolor.pay.ui.PayMessageHandler;

//成功后跳转到免密支付管理页面的handler
final class AvoidPasswordManageRedirectHandler extends PayMessageHandler
{

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable;
        // Reset first, so a failed reply and a successful one both re-allow submission.
        activity.appConfig.setSubmitting(false);
        hashtable = (Hashtable)message.obj;
        if (message.what == 0)//交易返回成功
        {
            //交易返回信息中的错误信息
            String s = (String)hashtable.get("BODY/ERRORINFO");
            //信息为空
            if (s == null || "".equals(s))
            {
                //将交易金额信息传给免密支付管理页面
                activity.extras.putString("userNpLmt", activity.payAmountEditText.getText().toString());
                Intent intent = new Intent();
                intent.putExtras(activity.extras);
                //跳转到免密支付管理页面
                intent.setClass(activity, AvoidPasswordManageActivity.class);
                activity.startActivity(intent);
                // Unlike the handler that opens the SMS screen, this one finishes the enable
                // screen, so back does not return to it; the entered limit travels as userNpLmt in
                // the extras.
                activity.finish();
            } else
            if (s.indexOf("\u91cd\u65b0\u767b\u5f55") >= 0)
                activity.doSessionOutTimexl(activity, false);
            else
                activity.doError(activity, s, false);
        } else
        if (message.what == 4)
            activity.doError(activity, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5...", false);
        else
        if (message.what == 10)
            activity.setNetWork(activity, false);
    }

    final AvoidPasswordActivity activity;

    private AvoidPasswordManageRedirectHandler(AvoidPasswordActivity avoidpasswordactivity)
    {
        super();
        activity = avoidpasswordactivity;
    }

    AvoidPasswordManageRedirectHandler(AvoidPasswordActivity avoidpasswordactivity, byte byte0)
    {
        this(avoidpasswordactivity);
    }
}
