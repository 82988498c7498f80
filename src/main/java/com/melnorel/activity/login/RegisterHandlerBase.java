package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the SMS code field: every change re-evaluates the next button.
 */
abstract class RegisterHandlerBase
  implements TextWatcher
{
  private final RegisterActivity activity;

  RegisterHandlerBase(RegisterActivity paramRegisterActivity, byte b)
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
  }
}
