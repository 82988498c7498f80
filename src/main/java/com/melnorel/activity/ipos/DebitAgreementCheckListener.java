/*
 * Mirrors the agreement checkbox into protocolAccepted, which DebitSubmitClickListener checks
 * before it sends any payment request. The flag follows every toggle, so unchecking the box blocks
 * submission again.
 */
package com.melnorel.activity.ipos;

import android.widget.CompoundButton;

final class DebitAgreementCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final Ipos_Debit_Card_Additional_Payment activity;
  
  DebitAgreementCheckListener(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment)
  {
    this.activity = paramIpos_Debit_Card_Additional_Payment;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.activity.protocolAccepted = paramBoolean;
  }
}
