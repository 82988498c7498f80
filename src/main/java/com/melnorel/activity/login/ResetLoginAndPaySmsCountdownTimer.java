/*
 * After an SMS code is sent, counts down 180 seconds in one-second ticks. The send button stays
 * disabled and shows the seconds left. At the end the button is re-enabled, its label restored and
 * smsSending cleared.
 */
package com.melnorel.activity.login;

import android.os.CountDownTimer;

final class ResetLoginAndPaySmsCountdownTimer extends CountDownTimer {
    final ResetLoginAndPayPasswordActivity activity;

    public ResetLoginAndPaySmsCountdownTimer(ResetLoginAndPayPasswordActivity resetLoginAndPayPasswordActivity) {
        super(180000, 1000);
        this.activity = resetLoginAndPayPasswordActivity;
    }

    public final void onFinish() {
        this.activity.sendCodeButton.setEnabled(true);
        this.activity.sendCodeButton.setText("获取短信验证码");
        this.activity.smsSending = false;
    }

    public final void onTick(long millisUntilFinished) {
        this.activity.sendCodeButton.setEnabled(false);
        // Integer division truncates, so 179500 ms left shows as 179.
        this.activity.sendCodeButton.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重新获取短信验证码");
    }
}
