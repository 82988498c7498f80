/*
 * Opens MyelectronicTrans and passes the activity's detail as the detailmap extra.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class TransClickListener
  implements View.OnClickListener
{
  final MyelectronicTransingAc activity;

  TransClickListener(MyelectronicTransingAc paramMyelectronicTransingAc)
  {
    this.activity = paramMyelectronicTransingAc;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    Bundle localBundle = new Bundle();
    // hasmorepage is sent as the string "true", not as a boolean, so the receiving screen must
    // read it as a string.
    localBundle.putString("hasmorepage", "true");
    localIntent.putExtras(localBundle);
    localIntent.putExtra("detailmap", this.activity.detail);
    localIntent.setClass(this.activity, MyelectronicTrans.class);
    this.activity.startActivity(localIntent);
  }
}
