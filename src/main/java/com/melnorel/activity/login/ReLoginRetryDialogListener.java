/*
 * Retry button: closes its own dialog and runs the activity's init() again.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ReLoginRetryDialogListener
  implements DialogInterface.OnClickListener
{
  final ReLoginActivity activity;
  /**
   * Supplied by the creator, so the button dismisses the dialog it belongs to whatever the
   * activity's dialog field holds.
   */
  private final AlertDialog dialog;

  ReLoginRetryDialogListener(ReLoginActivity paramReLoginActivity, AlertDialog paramAlertDialog)
  {
    this.activity = paramReLoginActivity;
    this.dialog = paramAlertDialog;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.dialog.dismiss();
    this.activity.init();
  }
}
