/*
 * Resets the phone entry on MyelePresentedAc by emptying the input and closing its dropdown, then
 * disables the next button and hides the delete button, the same state PhoneNumberTextWatcher sets
 * for any length other than 11.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ClearPhoneClickListener
  implements View.OnClickListener
{
  final MyelePresentedAc activity;

  ClearPhoneClickListener(MyelePresentedAc paramMyelePresentedAc)
  {
    this.activity = paramMyelePresentedAc;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.phoneNumberInput.clearComposingText();
    this.activity.phoneNumberInput.dismissDropDown();
    this.activity.phoneNumberInput.setText(null);
    this.activity.nextButton.setEnabled(false);
    this.activity.deleteButton.setVisibility(View.GONE);
  }
}
