/*
 * Opens ShortcutContractAgreementActivity when tapped, passing no extras. The payment activity is
 * not finished here, so it stays below the agreement screen in the back stack and keeps its
 * checkbox state.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.ShortcutContractAgreementActivity;

final class DebitAgreementClickListener
  implements View.OnClickListener
{
  final Ipos_Debit_Card_Additional_Payment activity;
  
  DebitAgreementClickListener(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment)
  {
    this.activity = paramIpos_Debit_Card_Additional_Payment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, ShortcutContractAgreementActivity.class);
    this.activity.startActivity(localIntent);
  }
}
