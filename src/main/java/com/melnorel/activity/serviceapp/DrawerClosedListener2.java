/*
 * Reacts to the drawer closing by storing the closed state, switching the handle image, hiding the
 * bottom layout, showing the base title and moving the drawer below both title bars.
 */
package com.melnorel.activity.serviceapp;

import android.widget.LinearLayout;
import android.view.View;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class DrawerClosedListener2
  implements OnDrawerClosedListener
{
  final MyelectronicTransingAc activity;

  DrawerClosedListener2(MyelectronicTransingAc paramMyelectronicTransingAc)
  {
    this.activity = paramMyelectronicTransingAc;
  }

  @Override
  public final void onDrawerClosed()
  {
    this.activity.config.setDrawerOpen(false);
    this.activity.handleImage.setBackgroundResource(R.drawable.top_dropdown);
    this.activity.bottomLayout.setVisibility(View.GONE);
    this.activity.baseTitleLayout.setVisibility(View.VISIBLE);
    // The params fill the parent width and wrap the content height. The top margin is the sum of
    // both title heights minus 12 below 320 width, or minus 15 otherwise. For example, titles of
    // 48 and 40 on a 480-wide screen give a top margin of 73, and the bottom margin is 55.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
    if (this.activity.config.getScreenWidth() < 320)
      localLayoutParams.setMargins(0, -12 + (this.activity.titleLayout.getHeight() + this.activity.baseTitleLayout.getHeight()), 0, 55);
    else
      localLayoutParams.setMargins(0, -15 + (this.activity.titleLayout.getHeight() + this.activity.baseTitleLayout.getHeight()), 0, 55);
    this.activity.drawer.setLayoutParams(localLayoutParams);
  }
}
