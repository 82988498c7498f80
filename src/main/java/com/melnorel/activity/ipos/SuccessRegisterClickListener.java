/*
 * Opens RegisterActivity, then finishes IposNoLoginYYpayAc, IposCashierDeskLoginActivity and
 * ChargeTalkAc through their static instance fields. Last of all it finishes this success
 * activity.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.login.RegisterActivity;
import com.melnorel.activity.serviceapp.ChargeTalkAc;

final class SuccessRegisterClickListener
  implements View.OnClickListener
{
  final Ipos_YYwapPay_SuccessActivity activity;
  
  SuccessRegisterClickListener(Ipos_YYwapPay_SuccessActivity paramIpos_YYwapPay_SuccessActivity)
  {
    this.activity = paramIpos_YYwapPay_SuccessActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, RegisterActivity.class);
    this.activity.startActivity(localIntent);
    // Each static instance must be non-null at this point, because none is checked before finish
    // is called.
    IposNoLoginYYpayAc.instance.finish();
    IposCashierDeskLoginActivity.instance.finish();
    ChargeTalkAc.instance.finish();
    this.activity.finish();
  }
}
