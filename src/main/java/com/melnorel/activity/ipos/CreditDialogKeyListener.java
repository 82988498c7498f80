/*
 * Consumes key codes 84 and 4 by returning true, so the dialog does not run its own handling for
 * them; every other key returns false and passes through.
 */
package com.melnorel.activity.ipos;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CreditDialogKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

	Ipos_Credit_Additional_Payment activity;
  CreditDialogKeyListener(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
  {
     activity= ipos_credit_additional_payment;
  }

  @Override
  public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
  {
    return i == 84 || i == 4;
  }
}
