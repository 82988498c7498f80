/*
 * Reacts to the drawer opening by storing the open state, switching the handle image and placing
 * the drawer just below the title layout, then showing the bottom layout and hiding the base
 * title.
 */
package com.melnorel.activity.serviceapp;

import android.widget.LinearLayout;
import android.view.View;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class DrawerOpenedListener2
  implements OnDrawerOpenedListener
{
  final MyelectronicTransingAc activity;

  DrawerOpenedListener2(MyelectronicTransingAc paramMyelectronicTransingAc)
  {
    this.activity = paramMyelectronicTransingAc;
  }

  @Override
  public final void onDrawerOpened()
  {
    this.activity.config.setDrawerOpen(true);
    this.activity.handleImage.setBackgroundResource(R.drawable.top_dropup);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
    // Screen width picks the offsets. A width of 540 or more gives title height minus 8 with
    // bottom 108. A width from 480 to 539 gives minus 8 with bottom 78. Below 320 gives minus 3
    // with bottom 40, and 320 to 479 gives minus 5 with bottom 55. For example, a 50-high title on
    // a 400-wide screen gives a top margin of 45.
    if ((this.activity.config.getScreenWidth() >= 480) && (this.activity.config.getScreenWidth() < 540))
    {
      localLayoutParams.setMargins(0, -8 + this.activity.titleLayout.getHeight(), 0, 78);
    }
    else if (this.activity.config.getScreenWidth() >= 540)
    {
      localLayoutParams.setMargins(0, -8 + this.activity.titleLayout.getHeight(), 0, 108);
    }
    else if (this.activity.config.getScreenWidth() < 320)
    {
      localLayoutParams.setMargins(0, -3 + this.activity.titleLayout.getHeight(), 0, 40);
    }
    else
    {
      localLayoutParams.setMargins(0, -5 + this.activity.titleLayout.getHeight(), 0, 55);
    }
    this.activity.drawer.setLayoutParams(localLayoutParams);
    this.activity.bottomLayout.setVisibility(View.VISIBLE);
    this.activity.baseTitleLayout.setVisibility(View.GONE);
  }
}
