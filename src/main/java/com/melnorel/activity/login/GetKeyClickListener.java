/*
 * Handles the tap on the get-SMS-code button of the register screen. Without an encrypt key it
 * runs setup and sends no code. With a key it marks the agreement read, requests the code, shows
 * the notice and starts the 180-second countdown.
 */
package com.melnorel.activity.login;

import android.view.View;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.util.PayUtil;

final class GetKeyClickListener
  implements View.OnClickListener
{
  final RegisterActivity activity;

  private GetKeyClickListener(RegisterActivity paramRegisterActivity)
  {
    this.activity = paramRegisterActivity;
  }

  /**
   * The byte argument is ignored; it only selects this package-visible constructor.
   */
  GetKeyClickListener(RegisterActivity paramRegisterActivity, byte b)
  {
    this(paramRegisterActivity);
  }

  @Override
  public final void onClick(View paramView)
  {
    // A null or empty key means setup is not done, so this tap refreshes setup and returns without
    // requesting a code.
    if ((this.activity.config.getEncryptKey() == null) || (this.activity.config.getEncryptKey().equals("")))
    {
      // -1 means no usable network. Otherwise the current network type is stored as a decimal
      // string before baseCheckUaUpdate is called.
      if (PayUtil.detectNetworkType(this.activity, ApplicationConfig.enabled) != -1)
      {
        this.activity.config.setNetworkType(new StringBuilder(String.valueOf(PayUtil.getNetworkType())).toString());
        this.activity.baseCheckUaUpdate();
        return;
      }
      this.activity.baseCheckNetWork();
      return;
    }
    RegisterActivity.markAgreementRead(this.activity);
    this.activity.updateNextButton();
    RegisterActivity.requestVerifyCode(this.activity);
    this.activity.noticeView.setText("系统已向" + this.activity.phoneEdit.getText().toString() + "发送短信验证码，若您在180秒内未收到短信，请重新获取");
    // Kept on the activity so RegisterSmsHandler can stop the countdown when the request fails.
    this.activity.keyTimer = new SmsCountdownTimer(this.activity);
    this.activity.keyTimer.start();
  }
}
