/*
 * Starts AccNetBankRecharge1Activity with recharge_type "1"; request code 1 lets
 * MyelectronicTransingAc's onActivityResult recognise the return from this screen.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

final class NetBankRechargeClickListener2
  implements View.OnClickListener
{
  final MyelectronicTransingAc activity;

  NetBankRechargeClickListener2(MyelectronicTransingAc paramMyelectronicTransingAc)
  {
    this.activity = paramMyelectronicTransingAc;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("recharge_type", "1");
    localIntent.setClass(this.activity, AccNetBankRecharge1Activity.class);
    this.activity.startActivityForResult(localIntent, 1);
  }
}
