/*
 * Handles the server reply on the management screen. When message.what is 0 and BODY/ERRORINFO is
 * null or empty, it finishes the screen. A non-empty error either routes to doSessionOutTimexl or
 * is shown via doError. Codes 4 and 10 show a fixed error or call setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import java.util.Hashtable;

import com.talrolor.pay.ui.PayMessageHandler;

//免密支付管理页面的Handler，成功后关闭页面
final class ManageFinishHandler extends PayMessageHandler
{

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        activity.appConfig.setSubmitting(false);
        Hashtable hashtable = (Hashtable)message.obj;
        if (message.what == 0)//交易返回成功
        {
            //交易返回信息中的错误信息
            String s = (String)hashtable.get("BODY/ERRORINFO");
            //信息为空
            if (s == null || "".equals(s))
            {
                // Nothing new is started here, so the user lands on whatever screen lies below in
                // the back stack.
                activity.finish();
            } else
            {
                if (s.indexOf("\u91cd\u65b0\u767b\u5f55") >= 0)//重新登录
                    activity.doSessionOutTimexl(activity, false);
                else
                    activity.doError(activity, s, false);
            }
        } else
        if (message.what == 4)
            activity.doError(activity, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5...", false);
        else
        if (message.what == 10)
            activity.setNetWork(activity, false);
    }

    final AvoidPasswordManageActivity activity;

    private ManageFinishHandler(AvoidPasswordManageActivity avoidpasswordmanageactivity)
    {
        super();
        activity = avoidpasswordmanageactivity;
    }

    ManageFinishHandler(AvoidPasswordManageActivity avoidpasswordmanageactivity, byte byte0)
    {
        this(avoidpasswordmanageactivity);
    }
}
