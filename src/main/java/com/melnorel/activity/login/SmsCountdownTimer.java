/*
 * Counts down 180 seconds in one-second ticks and shows the remaining time on the get-code button.
 */
package com.melnorel.activity.login;

import android.os.CountDownTimer;

final class SmsCountdownTimer extends CountDownTimer
{
  final RegisterActivity activity;

  public SmsCountdownTimer(RegisterActivity paramRegisterActivity)
  {
    // 180000 ms in total, with a tick every 1000 ms.
    super(180000L, 1000L);
    this.activity = paramRegisterActivity;
  }

  @Override
  public final void onFinish()
  {
    this.activity.getKeyButton.setEnabled(true);
    this.activity.getKeyButton.setText("获取短信验证码");
  }

  @Override
  public final void onTick(long paramLong)
  {
    this.activity.getKeyButton.setEnabled(false);
    // Integer division truncates, so 179600 ms remaining shows as 179.
    this.activity.getKeyButton.setText(Long.valueOf(paramLong / 1000L) + "秒后重新获取短信验证码");
  }
}
