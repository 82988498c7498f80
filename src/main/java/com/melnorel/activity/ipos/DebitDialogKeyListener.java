/*
 * Serves as a dialog's key listener. Returning true reports the event as handled, so key codes 84
 * and 4 get no default handling. Every other key gets false and behaves as usual.
 */
package com.melnorel.activity.ipos;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DebitDialogKeyListener
  implements DialogInterface.OnKeyListener
{
  final Ipos_Debit_Card_Additional_Payment activity;
  
  DebitDialogKeyListener(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment)
  {
    this.activity = paramIpos_Debit_Card_Additional_Payment;
  }
  
  @Override
  public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
  {
    // Consume the search and back keys so the dialog stays open
    return (84 == paramInt) || (4 == paramInt);
  }
}
