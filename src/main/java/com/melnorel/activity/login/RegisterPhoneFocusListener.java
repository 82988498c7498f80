/*
 * Checks the phone field when it loses focus and hides its error when it gains focus, updating the
 * next button in both cases.
 */
package com.melnorel.activity.login;

import android.view.View;

final class RegisterPhoneFocusListener
  implements View.OnFocusChangeListener
{
  final RegisterActivity activity;

  RegisterPhoneFocusListener(RegisterActivity paramRegisterActivity)
  {
    this.activity = paramRegisterActivity;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    String str = this.activity.phoneEdit.getText().toString();
    if (paramBoolean)
    {
      this.activity.phoneErrorView.setVisibility(View.GONE);
      this.activity.updateNextButton();
      return;
    }
    // Any length other than 11, such as a 10-character entry, shows the error. A passing value
    // leaves the view hidden since focus was gained.
    if (str.length() != 11)
    {
      this.activity.phoneErrorView.setText("手机号码应为11位数字！");
      this.activity.phoneErrorView.setVisibility(View.VISIBLE);
    }
    this.activity.updateNextButton();
  }
}
