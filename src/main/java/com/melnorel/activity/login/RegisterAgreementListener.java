/*
 * Opens RegisterAgreementListActivity when the agreement link is tapped. The register activity is
 * not finished, so it stays beneath the new screen.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.view.View;

final class RegisterAgreementListener
  implements View.OnClickListener
{
  final RegisterActivity activity;

  RegisterAgreementListener(RegisterActivity paramRegisterActivity)
  {
    this.activity = paramRegisterActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, RegisterAgreementListActivity.class);
    this.activity.startActivity(localIntent);
  }
}
