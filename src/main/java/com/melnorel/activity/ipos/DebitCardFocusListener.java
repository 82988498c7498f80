/*
 * Shows identityCardDebitText when focus leaves the watched view and identityCardEditText holds
 * any length other than 18 characters. It hides that text again as soon as focus returns.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class DebitCardFocusListener
  implements View.OnFocusChangeListener
{
  final Ipos_Debit_Card_Additional_Payment activity;
  
  DebitCardFocusListener(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment)
  {
    this.activity = paramIpos_Debit_Card_Additional_Payment;
  }
  
  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.activity.identityCardDebitText.setVisibility(View.GONE);
      return;
    }
    // Exactly 18 characters leaves the visibility unchanged, which is gone after any earlier focus
    // gain.
    if (this.activity.identityCardEditText.getText().toString().length() != 18)
    {
      this.activity.identityCardDebitText.setVisibility(View.VISIBLE);
      return;
    }
  }
}
