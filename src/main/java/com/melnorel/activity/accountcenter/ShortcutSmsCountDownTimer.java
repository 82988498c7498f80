/*
 * Runs a 180-second countdown with 1-second ticks after an SMS code is sent. It keeps the resend
 * button disabled and shows the remaining seconds, then re-enables the button at the end.
 */
package com.melnorel.activity.accountcenter;

import android.os.CountDownTimer;

final class ShortcutSmsCountDownTimer extends CountDownTimer {
    final ShortcutAddBankConfirmActivity activity;

    public ShortcutSmsCountDownTimer(ShortcutAddBankConfirmActivity activity) {
        super(180000, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.validityButton.setEnabled(true);
        activity.validityButton.setText("获取短信验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.validityButton.setEnabled(false);
        // Integer division rounds down: 179,500 ms left shows 179.
        activity.validityButton.setText(String.valueOf(millisUntilFinished / 1000)
                + "秒后重新获取短信验证码");
    }
}
