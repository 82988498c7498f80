/*
 * Runs the 180-second cooldown for the SMS-code button on the no-login screen. Each second it
 * disables the button and shows the remaining whole seconds; when time runs out it re-enables the
 * button and resets its label.
 */
package com.melnorel.activity.ipos;

import android.os.CountDownTimer;

final class SmsCodeTimer extends CountDownTimer {
    final IposNoLoginYYpayAc activity;

    public SmsCodeTimer(IposNoLoginYYpayAc iposnologinyypayac) {
        super(180000L, 1000L);
        activity = iposnologinyypayac;
    }

    public final void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText("获取短信验证码");
    }

    public final void onTick(long l) {
        activity.getCodeButton.setEnabled(false);
        // Integer division truncates, so 59999 ms remaining shows 59.
        activity.getCodeButton.setText((new StringBuilder(String.valueOf(l / 1000L))).append("秒后重新获取短信验证码").toString());
    }
}
