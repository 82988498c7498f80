/*
 * Opens MyVoucherActivity from MyelectronicTransingAc with a plain intent that carries no extras
 * and expects no result.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class VoucherClickListener3
  implements View.OnClickListener
{
  final MyelectronicTransingAc activity;

  VoucherClickListener3(MyelectronicTransingAc paramMyelectronicTransingAc)
  {
    this.activity = paramMyelectronicTransingAc;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, MyVoucherActivity.class);
    this.activity.startActivity(localIntent);
  }
}
