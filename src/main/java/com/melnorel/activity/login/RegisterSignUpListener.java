/*
 * Sign-up button of the unregistered-phone dialog: it starts RegisterActivity from the handler's
 * activity, which is not finished.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.content.Intent;

final class RegisterSignUpListener
  implements DialogInterface.OnClickListener
{
  final ReLoginUserHandler handler;

  RegisterSignUpListener(ReLoginUserHandler paramReLoginUserHandler)
  {
    this.handler = paramReLoginUserHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.handler.activity, RegisterActivity.class);
    this.handler.activity.startActivity(localIntent);
  }
}
