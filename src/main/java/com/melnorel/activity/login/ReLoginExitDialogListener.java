/*
 * A dialog button that closes its own dialog and then calls exitClient on the re-login activity.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ReLoginExitDialogListener
  implements DialogInterface.OnClickListener
{
  final ReLoginActivity activity;
  /**
   * The dialog passed in, not the activity's dialog field, so the button closes exactly the dialog
   * it belongs to.
   */
  private final AlertDialog dialog;

  ReLoginExitDialogListener(ReLoginActivity paramReLoginActivity, AlertDialog paramAlertDialog)
  {
    this.activity = paramReLoginActivity;
    this.dialog = paramAlertDialog;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.dialog.dismiss();
    this.activity.exitClient();
  }
}
