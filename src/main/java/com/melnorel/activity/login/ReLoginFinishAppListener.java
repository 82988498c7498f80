/*
 * A dialog button that closes the activity's current dialog, finishes the re-login activity and
 * then calls the static finishAppActivity, in that order.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class ReLoginFinishAppListener
  implements DialogInterface.OnClickListener
{
  final ReLoginActivity activity;

  ReLoginFinishAppListener(ReLoginActivity paramReLoginActivity)
  {
    this.activity = paramReLoginActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.dialog.dismiss();
    this.activity.finish();
    ReLoginActivity.finishAppActivity();
  }
}
