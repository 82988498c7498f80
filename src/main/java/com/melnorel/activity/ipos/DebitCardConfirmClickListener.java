package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.Toast;

final class DebitCardConfirmClickListener
  implements View.OnClickListener
{
  final Ipos_Debit_Card_Additional_Payment activity;
  
  DebitCardConfirmClickListener(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment)
  {
    this.activity = paramIpos_Debit_Card_Additional_Payment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Re-reads the card field and removes spaces, so the check and loadDebitCharge use the number
    // currently shown rather than the one saved at the last submit.
    this.activity.bankCardNo = this.activity.bankCardNumber.getText().toString().trim().replace(" ", "");
    if ((this.activity.bankCardNo == null) || ("".equals(this.activity.bankCardNo))) {
      Toast.makeText(this.activity, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
    }
    else
    {
      this.activity.loadDebitCharge();
    }
  }
}
