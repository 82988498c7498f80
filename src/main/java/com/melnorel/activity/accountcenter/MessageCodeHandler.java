/*
 * Handles the reply to a verification-code request from the SMS screen. On a clean success it
 * shows a toast and starts a ResendCountDownTimer, which keeps the get-code button disabled for
 * 180 seconds. An error text goes to the session-timeout path or to doError. Codes 4 and 10 show a
 * fixed error or call setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import java.util.Hashtable;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

//重新获取验证码的handler
final class MessageCodeHandler extends PayMessageHandler
{
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable;
        // Without this reset, the resend listener's isSubmitting check would block every later
        // code request.
        activity.appConfig.setSubmitting(false);
        hashtable = (Hashtable)message.obj;
        if(message.what == 0)//交易返回成功
        {
            String s = (String)hashtable.get("BODY/ERRORINFO");
            if(s == null || "".equals(s))
            {
                //获取短信验证码成功，并开始启动180秒重新获取验证码计时器
                UiHelper.showToastWithDuration(activity, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u82e5\u60a8\u5728180\u79d2\u5185\u672a\u6536\u5230\u77ed\u4fe1\u9a8c\u8bc1\u7801\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6", 1);
                (new ResendCountDownTimer(activity)).start();
            } else
            if(s.indexOf("\u91cd\u65b0\u767b\u5f55") >= 0)
                activity.doSessionOutTimexl(activity, false);
            else
                activity.doError(activity, s, false);
        } else
        if(message.what == 4)
            activity.doError(activity, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5...", false);
        else
        if(message.what == 10)
            activity.setNetWork(activity, false);
    }

    final AvoidPasswordMessageActivity activity;

    private MessageCodeHandler(AvoidPasswordMessageActivity avoidpasswordmessageactivity)
    {
        super();
        activity = avoidpasswordmessageactivity;
    }

    MessageCodeHandler(AvoidPasswordMessageActivity avoidpasswordmessageactivity, byte byte0)
    {
        this(avoidpasswordmessageactivity);
    }
}
