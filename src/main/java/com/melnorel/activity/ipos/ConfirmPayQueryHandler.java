/*
 * Handles replies to the confirm screen's payment-status query, and each message first clears
 * auto-login. A what-0 reply is checked in this order: response code CLI99990, a non-empty
 * ERRORINFO, ISPAID equal to "1", and otherwise an unpaid result. An unpaid result re-posts the
 * activity's timeoutTask every 5 seconds until the "limittime" deadline in the activity's extras
 * passes. what 4 and what 10 both dismiss the progress dialog before reporting.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Date;
import java.util.Hashtable;

final class ConfirmPayQueryHandler extends PayMessageHandler {
    final IposPayYYwayConfirmActivity activity;

    private ConfirmPayQueryHandler(IposPayYYwayConfirmActivity ipospayyywayconfirmactivity) {
        activity = ipospayyywayconfirmactivity;
    }

    /**
     * The byte argument is ignored; this overload only delegates to the private constructor.
     */
    ConfirmPayQueryHandler(IposPayYYwayConfirmActivity ipospayyywayconfirmactivity,
                           byte paramByte) {
        this(ipospayyywayconfirmactivity);
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        activity.appConfig.setAutoLogin(false);
        Hashtable hashtable = (Hashtable) message.obj;
        if (message.what == 0) {
            String s = (String) hashtable.get("HEAD/RSPCD");
            if ("CLI99990".equals(s)) {
                activity.showDialogVerification(activity);
            } else {
                // Error text is checked before ISPAID, so a reply carrying both shows only the
                // alert and stays on this screen.
                s = (String) hashtable.get("BODY/ERRORINFO");
                if ((s != null) && (!"".equals(s))) {
                    activity.dismissProgress();
                    DialogUtil.showAlert(activity, "温馨提示", s);
                } else if (((String) hashtable.get("BODY/ISPAID"))
                        .equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtras(activity.extras);
                    intent.setClass(activity,
                            Ipos_YYwapPay_SuccessActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // getLong returns 0 when "limittime" is absent, so a missing deadline counts
                    // as already passed and goes straight to the order-result screen.
                    Long limitTime = activity.extras.getLong("limittime");
                    // Example: with the deadline set at T+40000, a reply at T+38000 schedules
                    // another check 5000 ms later, while a reply at T+41000 gives up; this allows
                    // no more than about eight retries.
                    if (Long.valueOf((new Date()).getTime()) <= limitTime) {
                        Handler handler = activity.handler;
                        Runnable runnable = activity.timeoutTask;
                        long delayMillis = 5000L;
                        // The progress dialog stays up on this path, because dismissProgress is
                        // not called here.
                        handler.postDelayed(runnable, delayMillis);
                    } else {
                        activity.dismissProgress();
                        Intent intent = new Intent();
                        intent.putExtras(activity.extras);
                        intent.setClass(activity,
                                IposPayOrderSuccessAc.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }

            }

        } else if (message.what == 4) {
            activity.dismissProgress();
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
        } else if (message.what == 10){
            activity.dismissProgress();
            activity.setNetWork(activity, false);
        }
    }
}
