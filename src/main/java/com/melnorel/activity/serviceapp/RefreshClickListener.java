package com.melnorel.activity.serviceapp;

import android.view.View;

final class RefreshClickListener
  implements View.OnClickListener
{
  final MyelectronicTransingAc activity;

  RefreshClickListener(MyelectronicTransingAc paramMyelectronicTransingAc)
  {
    this.activity = paramMyelectronicTransingAc;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Delegates to the activity's cancelTransfer, and no state is changed here.
    this.activity.cancelTransfer();
  }
}
