/*
 * Opens MyElectronicAc from MyelectronicTransingAc with a plain intent that carries no extras and
 * expects no result.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class ElectronicClickListener
  implements View.OnClickListener
{
  final MyelectronicTransingAc activity;

  ElectronicClickListener(MyelectronicTransingAc paramMyelectronicTransingAc)
  {
    this.activity = paramMyelectronicTransingAc;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, MyElectronicAc.class);
    this.activity.startActivity(localIntent);
  }
}
