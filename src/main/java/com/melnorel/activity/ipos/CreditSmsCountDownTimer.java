/*
 * Locks the SMS-code button for 180 seconds and updates its label once per second with the seconds
 * left. When the time runs out it re-enables the button with the original prompt.
 */
package com.melnorel.activity.ipos;

import android.os.CountDownTimer;

final class CreditSmsCountDownTimer
  extends CountDownTimer
{
  final Ipos_Credit_Additional_Payment activity;
  
  public CreditSmsCountDownTimer(Ipos_Credit_Additional_Payment paramIpos_Credit_Additional_Payment)
  {
    super(180000L, 1000L);
    activity = paramIpos_Credit_Additional_Payment;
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
    // Integer division truncates, so 179400 ms left shows as 179.
    activity.validityCodeButton.setText(paramLong / 1000L + "秒后重新获取短信验证码");
  }
}
