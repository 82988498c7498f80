/*
 * Submits the verification code once per busy period of the shared config.
 */
package com.melnorel.activity.login;

import android.view.View;

final class NextClickListener
  implements View.OnClickListener
{
  final RegisterActivity activity;

  NextClickListener(RegisterActivity paramRegisterActivity)
  {
    this.activity = paramRegisterActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Busy is set before the request so that a second tap is ignored; this class never clears the
    // flag.
    if (!this.activity.config.isBusy())
    {
      this.activity.config.setBusy(true);
      RegisterActivity.checkVerifyCode(this.activity);
    }
  }
}
