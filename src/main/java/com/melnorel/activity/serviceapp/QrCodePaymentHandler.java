/*
 * Handles the reply that creates a payment QR code for QrCodePaymentActivity. A what-0 reply
 * without errors stores the expiry time and barcode in the activity, draws the code and then
 * starts the order status query. Errors go to doSessionOutTimexl or doError, each called with
 * true. Unlike the ServiceappActivity handlers, what 4 goes through doError, and what 10 calls
 * setNetWork with true.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Date;
import java.util.Hashtable;

/**
 * 展示二维码异步消息处理
 * 
 * @Title: QrCodePaymentHandler
 */
final class QrCodePaymentHandler extends PayMessageHandler
{
    /**
     * Constructor
     * 
     * @param activity
     *            Activity
     */
    QrCodePaymentHandler(QrCodePaymentActivity activity)
    {
        this.activity = activity;
    }

    final QrCodePaymentActivity activity;

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        @SuppressWarnings("unchecked")
        Hashtable<String, String> data = (Hashtable<String, String>) message.obj;
        if (message.what == 0)
        {
            if ("CLI99990".equals(data.get("HEAD/RSPCD"))) // 错误码：CLI99990
            {
                /* 会话已失效，请您重新连接网络 */
                activity.showDialogVerification(activity);
            }
            else
            {
                String errorMsg = data.get("BODY/ERRORINFO");
                if (errorMsg != null && !"".equals(errorMsg))
                {
                    if (errorMsg.indexOf("重新登录") >= 0)
                    {
                        // Each error path here passes true as the last argument.
                        activity.doSessionOutTimexl(activity, true);
                    }
                    else
                    {
                        activity.doError(activity, errorMsg, true);
                    }
                }
                else
                {
                    // 有效时间
                    String limitTime = (String) data.get("BODY/VALITIME");
                    // The barcode is stored before the expiry check, so it is set even when
                    // VALITIME is missing.
                    activity.barcode = (String) data.get("BODY/BARCODE");
                    if (limitTime != null && !"".equals(limitTime))
                    {
                        activity.intentExtras.putString("VALITIME", limitTime);
                        long now = new Date().getTime();
                        // VALITIME is read as seconds, and paymentTime is an absolute deadline in
                        // epoch milliseconds. Example: VALITIME "60" with now = 1,000,000 gives
                        // 1,060,000. Integer.parseInt throws on non-numeric text.
                        activity.intentExtras.putLong("paymentTime", now + Integer.parseInt(limitTime) * 1000);
                    }
                    else
                    {
                        activity.intentExtras.putString("VALITIME", "");
                    }
                    if (activity.barcode != null && !"".equals(activity.barcode))
                    {
                        try
                        {
                            // The flag is set before drawing, so it is true even if showQrCode
                            // throws. In that case the order status query is never started.
                            activity.showingBarcode = true;
                            activity.showQrCode(activity.barcode);
                            QrCodePaymentActivity.queryOrderStatus(activity);
                        }
                        catch (Exception e)
                        {
                            // Any exception from drawing or from starting the query is printed and
                            // then dropped.
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // A null barcode becomes the empty string, so later reads get "" and not
                        // null.
                        activity.barcode = "";
                    }
                }
            }
        }
        else if (message.what == 4)
        {
            activity.doError(activity, "网络忙，请稍后再试...", true);
        }
        else if (message.what == 10)
        {
            activity.setNetWork(activity, true);
        }
    }
}
