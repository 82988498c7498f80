/*
 * Sends the trimmed content of the password field to the static ReLoginActivity.login when the
 * control is tapped.
 */
package com.melnorel.activity.login;

import android.view.View;

final class ReLoginSubmitListener
  implements View.OnClickListener
{
  final ReLoginActivity activity;

  ReLoginSubmitListener(ReLoginActivity paramReLoginActivity)
  {
    this.activity = paramReLoginActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    String str = this.activity.pswEdit.getText().toString().trim();
    ReLoginActivity.login(this.activity, str);
  }
}
