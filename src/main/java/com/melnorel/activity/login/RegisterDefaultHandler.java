/*
 * A subclass of RegisterHandlerBase that passes the byte 0 to it and keeps its own activity
 * reference.
 */
package com.melnorel.activity.login;

final class RegisterDefaultHandler extends RegisterHandlerBase
{
  final RegisterActivity activity;

  RegisterDefaultHandler(RegisterActivity paramRegisterActivity)
  {
    super(paramRegisterActivity, (byte)0);
    this.activity = paramRegisterActivity;
  }
}
