/*
 * Watches call state on the confirm screen and starts the payment-result query once a call cycle
 * completes. State 1 (ringing) calls markCallEnded and state 2 (off-hook) calls
 * markTimeoutReached, and both clear pending. State 0 (idle) sets pending, so the start condition
 * can only pass on an idle event. The queryStarted check skips the start when that flag is already
 * set.
 */
package com.melnorel.activity.ipos;

import android.telephony.PhoneStateListener;

import java.util.Date;

final class ConfirmPhoneStateListener extends PhoneStateListener {
    final IposPayYYwayConfirmActivity activity;

    ConfirmPhoneStateListener(IposPayYYwayConfirmActivity ipospayyywayconfirmactivity) {
        super();
        activity = ipospayyywayconfirmactivity;

    }

    public final void onCallStateChanged(int i, String s) {

        switch (i) {
            case 0:
                activity.pending = true;
                break;
            case 1:
                activity.markCallEnded();
                activity.pending = false;
                break;
            case 2:
                activity.markTimeoutReached();
                activity.pending = false;
                break;
            default:
                break;
        }
        System.out.println("###"+activity.pending+"#########"+activity.callEnded+"########"+activity.timeoutReached);
        if ((activity.pending) && (activity.callEnded) && (activity.timeoutReached)) {
            System.out.println(" 电话接受完毕 ，查询是否成功  循环 40秒查询===监听完成");
            if (!activity.queryStarted) {
                activity.markQueryStarted();
                activity.countdownTimer.cancel();
                // Opens a 40-second polling window from now; the query reply handler reads it back
                // from "limittime" in the same extras.
                activity.extras.putLong("limittime", new Date().getTime()
                        + 40000L);
                activity.queryPayResult(); // 开始查询
            }
        }

        super.onCallStateChanged(i, s);
    }
}
