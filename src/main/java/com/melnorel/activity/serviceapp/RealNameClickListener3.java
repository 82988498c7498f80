/*
 * Routes a click on the real-name row by the status in config. Status 00 opens
 * RealNameCertiActivity, 01 opens RealNameAuthenticationInfoActivity, and 02 turns off click and
 * focus on the layout passed in. Any other status does nothing.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

final class RealNameClickListener3
  implements View.OnClickListener
{
  final MyelectronicTransingAc activity;
  private final RelativeLayout layout;

  RealNameClickListener3(MyelectronicTransingAc paramMyelectronicTransingAc, RelativeLayout paramRelativeLayout)
  {
    this.activity = paramMyelectronicTransingAc;
    this.layout = paramRelativeLayout;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The status is compared by calling equals on it, so getRealNameStatus must not return null
    // here.
    if (this.activity.config.getRealNameStatus().equals("00"))
    {
      Intent localIntent1 = new Intent();
      localIntent1.setClass(this.activity, RealNameCertiActivity.class);
      this.activity.startActivity(localIntent1);
    }
    else if (this.activity.config.getRealNameStatus().equals("02"))
    {
      this.layout.setClickable(false);
      this.layout.setFocusable(false);
    }
    else if (this.activity.config.getRealNameStatus().equals("01"))
    {
      Intent localIntent2 = new Intent();
      localIntent2.setClass(this.activity, RealNameAuthenticationInfoActivity.class);
      this.activity.startActivity(localIntent2);
    }
  }
}
