/*
 * Recomputes the state of the register screen's next button whenever the agreement checkbox
 * changes, without using the new checked value.
 */
package com.melnorel.activity.login;

import android.widget.CompoundButton;

final class RegisterAgreeCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final RegisterActivity activity;

  RegisterAgreeCheckListener(RegisterActivity paramRegisterActivity)
  {
    this.activity = paramRegisterActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.activity.updateNextButton();
  }
}
