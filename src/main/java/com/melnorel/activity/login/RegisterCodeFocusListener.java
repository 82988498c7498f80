/*
 * Checks the SMS code field when it loses focus and hides the error when it gains focus, updating
 * the next button in both cases.
 */
package com.melnorel.activity.login;

import android.view.View;

final class RegisterCodeFocusListener
  implements View.OnFocusChangeListener
{
  final RegisterActivity activity;

  RegisterCodeFocusListener(RegisterActivity paramRegisterActivity)
  {
    this.activity = paramRegisterActivity;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    String str = this.activity.yzmEdit.getText().toString();
    if (paramBoolean)
    {
      this.activity.yzmErrorView.setVisibility(View.GONE);
      this.activity.updateNextButton();
      return;
    }
    // Only the length is checked, so five or seven characters show the error while any six
    // characters pass.
    if (str.length() != 6)
    {
      this.activity.yzmErrorView.setText("短信验证码应为6位数字！");
      this.activity.yzmErrorView.setVisibility(View.VISIBLE);
    }
    this.activity.updateNextButton();
  }
}
