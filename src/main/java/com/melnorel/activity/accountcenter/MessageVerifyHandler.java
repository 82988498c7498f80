/*
 * Handles the reply to the enable request sent with the SMS code. On a clean success it marks the
 * feature on in appConfig and writes the new state to the local database. It then opens the
 * management screen with the same extras and finishes the SMS screen. An error text goes to the
 * session-timeout path or doError. Codes 4 and 10 show a fixed error or call setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Message;

import java.util.Hashtable;

import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.TransactionInfo;

//开通免密交易金额的handler
final class MessageVerifyHandler extends PayMessageHandler
{
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable;
        // Cleared for every reply, so the confirm button works again after an error.
        activity.appConfig.setSubmitting(false);
        hashtable = (Hashtable)message.obj;
        if(message.what == 0)//交易返回成功
        {
            //交易返回信息中的错误信息
            String s = (String)hashtable.get("BODY/ERRORINFO");
            //信息为空
            if(s == null || "".equals(s))
            {
                // 免密支付开通成功后，点亮按钮flag变更
                activity.appConfig.setAvoidPasswordFlag("1");
                // 更新数据库中的开通状态
                TopSpeedPaymentDbHelper dbhelper = new TopSpeedPaymentDbHelper(activity);
                // The record carries only appConfig's mobile number as order name and a quantity
                // of 1; updateSecurityFlag gets nothing else from this handler.
                TransactionInfo transactioninfo = new TransactionInfo();
                transactioninfo.setOrderName(activity.appConfig.getMobileNo());
                transactioninfo.setQuantity(1);
                dbhelper.updateSecurityFlag(transactioninfo);
                //开通成功后，跳转到免密支付管理页面
                Intent intent = new Intent();
                intent.putExtras(activity.extras);
                intent.setClass(activity, AvoidPasswordManageActivity.class);
                activity.startActivity(intent);
                // Finishing here means back from the management screen skips the SMS screen.
                activity.finish();
            } else
            {
                if(s.indexOf("\u91cd\u65b0\u767b\u5f55") >= 0)
                    activity.doSessionOutTimexl(activity, false);
                else
                    activity.doError(activity, s, false);
            }
        } else
        if(message.what == 4)
            activity.doError(activity, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5...", false);
        else
        if(message.what == 10)
            activity.setNetWork(activity, false);
    }

    final AvoidPasswordMessageActivity activity;

    private MessageVerifyHandler(AvoidPasswordMessageActivity avoidpasswordmessageactivity)
    {
        super();
        activity = avoidpasswordmessageactivity;
    }

    MessageVerifyHandler(AvoidPasswordMessageActivity avoidpasswordmessageactivity, byte byte0)
    {
        this(avoidpasswordmessageactivity);
    }
}
