/*
 * Updates both register buttons on every edit of the phone field.
 */
package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterPhoneWatcher
  implements TextWatcher
{
  final RegisterActivity activity;

  RegisterPhoneWatcher(RegisterActivity paramRegisterActivity)
  {
    this.activity = paramRegisterActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.activity.updateNextButton();
    // The code button is enabled only at exactly 11 characters. While SmsCountdownTimer runs, its
    // onTick disables the button again each second.
    if (this.activity.phoneEdit.getText().toString().length() == 11)
    {
      this.activity.getKeyButton.setEnabled(true);
      return;
    }
    this.activity.getKeyButton.setEnabled(false);
  }
}
