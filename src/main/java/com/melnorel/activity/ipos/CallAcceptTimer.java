/*
 * Gives IposNoLoginYYpayAc a 45-second window that ticks every second but acts only when it ends.
 * On finish it stops the call-state listener, cancels the activity's countTimer and calls
 * markCancelled, then branches. If isSubmitting, isTimedOut and isCountedDown are all true, it
 * sets a 40-second query deadline and calls queryPayResult. Otherwise it dismisses the progress
 * dialog, opens IposPayOrderSuccessAc with the same extras and finishes.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;

import java.util.Date;

final class CallAcceptTimer extends CountDownTimer {
    final IposNoLoginYYpayAc activity;

    public CallAcceptTimer(IposNoLoginYYpayAc iposnologinyypayac) {
        super(45000L, 1000L);
        activity = iposnologinyypayac;
    }

    public final void onFinish() {
        // Both branches stop the registered call-state listener with flag 0 (LISTEN_NONE).
        if (activity.appConfig.getSdkVersion() == 4)
            activity.telephonyManager.listen(activity.callStateListener, 0);
        else
            activity.telephonyManager.listen(activity.callStateListener, 0);
        activity.countTimer.cancel();
        IposNoLoginYYpayAc.markCancelled(activity);
        if ((activity.isSubmitting) && (activity.isTimedOut) && (activity.isCountedDown)) {
            System.out.println(" 电话接受完毕 ，查询是否成功  循环 40秒查询");
            // Stores an absolute deadline in epoch milliseconds: a finish at 1,000,000 stores
            // 1,040,000.
            activity.intentExtras.putLong("limittime", new Date().getTime()
                    + 40000L);
            IposNoLoginYYpayAc.queryPayResult(activity);
        } else {
            System.out.println("电话没有接受，进行调整到未成功页面  在点击进行查询是否成功订单");
            activity.dismissProgressDialog();
            Intent intent = new Intent();
            intent.putExtras(activity.intentExtras);
            intent.setClass(activity, IposPayOrderSuccessAc.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public final void onTick(long l) {
    }
}
