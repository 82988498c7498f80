/*
 * When the detail drawer opens, it records that in appConfig and swaps the handle icon. It then
 * places the drawer just under titleLayout with offsets chosen by screen width, shows bottomLayout
 * and hides voucherTitleLayout.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class VoucherDetailDrawerOpenListener implements OnDrawerOpenedListener
{
    final MyVoucherDetailActivity activity;

    VoucherDetailDrawerOpenListener(MyVoucherDetailActivity paramMyVoucherDetailActivity)
    {
        this.activity = paramMyVoucherDetailActivity;
    }

    public final void onDrawerOpened()
    {
      this.activity.appConfig.setDrawerOpened(true);
      this.activity.handleImage.setBackgroundResource(R.drawable.top_dropup);
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
      // Width bands: 480 to 539 gives top offset -8 and bottom 78; 540 and up gives -8 and 108;
      // below 320 gives -3 and 40; 320 to 479 gives -5 and 55. For example, width 480 with a
      // 60-pixel title bar gives a top margin of 52.
      if ((this.activity.appConfig.getScreenWidth() >= 480) && (this.activity.appConfig.getScreenWidth() < 540))
    	localLayoutParams.setMargins(0, -8 + this.activity.titleLayout.getHeight(), 0, 78);
      else if (this.activity.appConfig.getScreenWidth() >= 540)
      	localLayoutParams.setMargins(0, -8 + this.activity.titleLayout.getHeight(), 0, 108);
      else if (this.activity.appConfig.getScreenWidth() < 320)
      	localLayoutParams.setMargins(0, -3 + this.activity.titleLayout.getHeight(), 0, 40);
      else
      	localLayoutParams.setMargins(0, -5 + this.activity.titleLayout.getHeight(), 0, 55);
      this.activity.drawer.setLayoutParams(localLayoutParams);
      this.activity.bottomLayout.setVisibility(View.VISIBLE);
      this.activity.voucherTitleLayout.setVisibility(View.GONE);
   }
}
