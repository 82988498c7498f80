/*
 * Handles the reply to a limit change sent from the modify screen. On a clean success it saves the
 * new limit as userNpLmt and finishes any existing management screen. It then opens a fresh
 * management screen with the extras and finishes itself. Errors go to the session-timeout path or
 * doError. Codes 4 and 10 show a fixed error or call setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Message;

import java.util.Hashtable;

import com.talrolor.pay.ui.PayMessageHandler;

//修改交易金额的handler
final class ModifyMoneyHandler extends PayMessageHandler
{
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable;
        activity.appConfig.setSubmitting(false);
        hashtable = (Hashtable)message.obj;
        if(message.what == 0)//交易返回成功
        {
            //交易返回信息中的错误信息
            String s = (String)hashtable.get("BODY/ERRORINFO");
            //信息为空
            if(s == null || "".equals(s))
            {
                //修改成功后，返回管理免密页面
                activity.extras.putString("userNpLmt", activity.moneyEditText.getText().toString());
                // The earlier management screen held in the static instance field is finished
                // before the new one starts. Only the new screen, built from extras carrying the
                // new limit, then remains in the back stack. The null check covers the case where
                // none exists.
                if (AvoidPasswordManageActivity.instance != null)
                    AvoidPasswordManageActivity.instance.finish();
                Intent intent = new Intent();
                intent.setClass(activity, AvoidPasswordManageActivity.class);
                intent.putExtras(activity.extras);
                activity.startActivity(intent);
                activity.finish();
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

    final AvoidPasswordModifyMoneyActivity activity;

    private ModifyMoneyHandler(AvoidPasswordModifyMoneyActivity avoidpasswordmodifymoneyactivity)
    {
        super();
        activity = avoidpasswordmodifymoneyactivity;
    }

    ModifyMoneyHandler(AvoidPasswordModifyMoneyActivity avoidpasswordmodifymoneyactivity, byte byte0)
    {
        this(avoidpasswordmodifymoneyactivity);
    }
}
