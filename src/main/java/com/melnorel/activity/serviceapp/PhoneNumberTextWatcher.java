/*
 * Keeps the next and delete buttons in step with the phone input; only onTextChanged acts, and the
 * other two callbacks are empty.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PhoneNumberTextWatcher
  implements TextWatcher
{
  final MyelePresentedAc activity;

  PhoneNumberTextWatcher(MyelePresentedAc paramMyelePresentedAc)
  {
    this.activity = paramMyelePresentedAc;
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
    // Only a length of exactly 11 enables next and shows delete; 10 or 12 characters, or empty
    // text, disable next and hide delete.
    if (paramCharSequence.toString().length() == 11)
    {
      this.activity.nextButton.setEnabled(true);
      this.activity.deleteButton.setVisibility(View.VISIBLE);
      return;
    }
    this.activity.nextButton.setEnabled(false);
    this.activity.deleteButton.setVisibility(View.GONE);
  }
}
