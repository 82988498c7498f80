/*
 * Counts down 180 seconds in one-second steps for the debit screen. It keeps validityCodeButton
 * disabled and labelled with the seconds remaining, then restores the button when it finishes.
 */
package com.melnorel.activity.ipos;

import android.os.CountDownTimer;

final class DebitSmsCountDownTimer
  extends CountDownTimer
{
  final Ipos_Debit_Card_Additional_Payment activity;
  
  public DebitSmsCountDownTimer(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment)
  {
    super(180000L, 1000L);
    activity = paramIpos_Debit_Card_Additional_Payment;
  }
  
  @Override
  public final void onFinish()
  {
    activity.validityCodeButton.setEnabled(true);
    activity.validityCodeButton.setText("获取短信验证码");
  }
  
  @Override
  public final void onTick(long paramLong)
  {
    activity.validityCodeButton.setEnabled(false);
    // Shown seconds are truncated, so 2500 ms left reads 2.
    activity.validityCodeButton.setText(paramLong / 1000L + "秒后重新获取短信验证码");
  }
}
