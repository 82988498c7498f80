/*
 * Closes the dialog that the activity holds in its shared dialog field and leaves the activity
 * open.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class ReLoginDismissDialogListener
  implements DialogInterface.OnClickListener
{
  final ReLoginActivity activity;

  ReLoginDismissDialogListener(ReLoginActivity paramReLoginActivity)
  {
    this.activity = paramReLoginActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The field is read at click time, so whichever dialog was stored last is the one closed.
    this.activity.dialog.dismiss();
  }
}
