/*
 * Handles the reply to a delivery address query for ServiceappActivity and picks the next page
 * from the record count. A what-0 reply first checks response code CLI99990 and then the error
 * text. If there is no error, a count other than null, empty or "0" opens
 * ManageDeliAddressActivity; otherwise AddDeliAddressActivity opens with address_count "0". A
 * what-4 message shows an alert, and a what-10 message calls setNetWork with false.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 收货地址异步消息处理
 * 
 * @Title: DeliAddressHandler2
 */
final class DeliAddressHandler2 extends PayMessageHandler
{
    /**
     * Constructor
     * 
     * @param activity
     *            Activity
     */
    DeliAddressHandler2(ServiceappActivity activity)
    {
        this.activity = activity;
    }

    final ServiceappActivity activity;

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        @SuppressWarnings("unchecked")
        Hashtable<String, Object> data = (Hashtable<String, Object>) message.obj;
        if (message.what == 0)
        {
            if ("CLI99990".equals((String) data.get("HEAD/RSPCD")))
            {
                /* 会话已失效，请您重新连接网络 */
                activity.showDialogVerification(activity);
            }
            else
            {
             
                // ERRORINFO is read only when it is present; an absent value and an empty string
                // both lead to the success path.
                String errorMsg = null;
                if( data.get("BODY/ERRORINFO")!=null){
                    errorMsg = (String) data.get("BODY/ERRORINFO");
                }
                if (errorMsg != null && !"".equals(errorMsg))
                {
                    if (errorMsg.indexOf("重新登录") >= 0)
                    {
                        activity.doSessionOutTime(activity);
                    }
                    else
                    {
                        DialogUtil.showAlert(activity, "温馨提示", errorMsg);// 其他错误弹框提示
                    }
                }
                else
                {
                    String recNum = (String) data.get("BODY/RECNUM");
                    Intent intent = new Intent();
                    // Example: a RECNUM of "3" opens the manage page, while "0", "" or an absent
                    // value opens the add page. "00" is not equal to "0", so it opens the manage
                    // page.
                    if (recNum != null && !recNum.equals("") && !recNum.equals("0"))
                    {
                        intent.setClass(activity, ManageDeliAddressActivity.class);
                        activity.startActivity(intent);
                    }
                    else
                    {
                        // Only the add page gets the address_count extra, and its value here is
                        // always "0".
                        intent.putExtra("address_count", "0");
                        intent.setClass(activity, AddDeliAddressActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }
        }
        else if (message.what == 4)
        {
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
        }
        else if (message.what == 10)
        {
            activity.setNetWork(activity, false);
        }
    }
}
