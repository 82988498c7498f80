/*
 * Back button of the unregistered-phone dialog: it closes the dialog held by the handler's
 * activity and does nothing else.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class RegisterBackDialogListener
  implements DialogInterface.OnClickListener
{
  final ReLoginUserHandler handler;

  RegisterBackDialogListener(ReLoginUserHandler paramReLoginUserHandler)
  {
    this.handler = paramReLoginUserHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.handler.activity.dialog.dismiss();
  }
}
