/*
 * On tap, calls the static finishAppActivity on the success activity's class, then opens
 * NoLoginActivity from this activity. The success activity itself is not finished in this
 * listener, and no extras are passed to the new screen.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.login.NoLoginActivity;

final class SuccessNoLoginClickListener
  implements View.OnClickListener
{
  final Ipos_YYwapPay_SuccessActivity activity;
  
  SuccessNoLoginClickListener(Ipos_YYwapPay_SuccessActivity paramIpos_YYwapPay_SuccessActivity)
  {
    this.activity = paramIpos_YYwapPay_SuccessActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Ipos_YYwapPay_SuccessActivity.finishAppActivity();
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, NoLoginActivity.class);
    this.activity.startActivity(localIntent);
  }
}
