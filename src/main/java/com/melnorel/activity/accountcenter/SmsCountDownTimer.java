/*
 * Counts down 180 seconds after an SMS code is sent, keeping the request button disabled and
 * showing the seconds left.
 */
package com.melnorel.activity.accountcenter;

import android.os.CountDownTimer;

final class SmsCountDownTimer extends CountDownTimer {
    final RelevanceRealNameActivity activity;
    public SmsCountDownTimer(RelevanceRealNameActivity value) {
        // Total 180000 ms, ticking every 1000 ms.
        super(180000, 1000);
        this.activity = value;
    }

    public final void onFinish() {
        this.activity.getValidationButton.setEnabled(true);
        this.activity.getValidationButton.setText("获取短信验证码");
        // On finish the button is re-enabled with its default text, and phoneValid is reset so
        // submit checks need a new code request.
        this.activity.phoneValid = false;
    }

    public final void onTick(long millisUntilFinished) {
        this.activity.getValidationButton.setEnabled(false);
        // Seconds come from integer division. For example, 179500 ms shows 179.
        this.activity.getValidationButton.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000)).
                append("秒后重新获取短信验证码").toString());
    }
}
