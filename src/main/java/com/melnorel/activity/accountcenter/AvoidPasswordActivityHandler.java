/*
 * Handles the server reply to the enable request from the amount screen by branching on
 * message.what. On a clean success it passes the entered limit on to the SMS-code screen. A
 * non-empty error text either goes to the session-timeout path or is shown through doError. Codes
 * 4 and 10 show a fixed error or call setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Message;

import java.util.Hashtable;

import com.talrolor.pay.ui.PayMessageHandler;

//开通免密支付的Handler
final class AvoidPasswordActivityHandler extends PayMessageHandler
{

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // Cleared before any branch, so every reply, good or bad, lets the user submit again.
        activity.appConfig.setSubmitting(false);
        //获取返回信息的内容
        Hashtable hashtable = (Hashtable)message.obj;
        if (message.what == 0)//交易成功返回
        {
            //获取返回信息的错误信息
            String s = (String)hashtable.get("BODY/ERRORINFO");
            //信息不为空
            if (s != null && !"".equals(s))
            {
                if (s.indexOf("\u91cd\u65b0\u767b\u5f55") >= 0) //重新登录
                    activity.doSessionOutTimexl(activity, false);
                else
                    activity.doError(activity, s, false);
            } else
            {
                //获取免密最大总金额，传到短信验证码页面
                activity.extras.putString("userNpLmt", activity.payAmountEditText.getText().toString());
                // The limit is read from the edit text when the reply arrives and stored as
                // userNpLmt in the shared extras bundle before that bundle is copied into the
                // intent; the current screen is not finished.
                Intent intent = new Intent();
                intent.putExtras(activity.extras);
                //跳转到短信验证码填写页面
                intent.setClass(activity, AvoidPasswordMessageActivity.class);
                activity.startActivity(intent);
            }
        } else if (message.what == 4)
        {
            activity.doError(activity, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5...", false);
        } else if (message.what == 10)
        {
            activity.setNetWork(activity, false);
        }
        return;
    }

    final AvoidPasswordActivity activity;

    private AvoidPasswordActivityHandler(AvoidPasswordActivity avoidpasswordactivity)
    {
        super();
        activity = avoidpasswordactivity;
    }

    AvoidPasswordActivityHandler(AvoidPasswordActivity avoidpasswordactivity, byte byte0)
    {
        this(avoidpasswordactivity);
    }
}
