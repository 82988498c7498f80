/*
 * When the detail drawer closes, it records the closed state in appConfig and swaps the handle
 * icon. It then hides bottomLayout, shows voucherTitleLayout, and re-anchors the drawer below both
 * header bars.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class VoucherDetailDrawerCloseListener implements OnDrawerClosedListener
{
    final MyVoucherDetailActivity activity;

    VoucherDetailDrawerCloseListener(MyVoucherDetailActivity paramMyVoucherDetailActivity)
    {
        this.activity = paramMyVoucherDetailActivity;
    }

    public final void onDrawerClosed()
    {
    	this.activity.appConfig.setDrawerOpened(false);
    	this.activity.handleImage.setBackgroundResource(R.drawable.top_dropdown);
        this.activity.bottomLayout.setVisibility(View.GONE);
        this.activity.voucherTitleLayout.setVisibility(View.VISIBLE);
        // The params are MATCH_PARENT wide and WRAP_CONTENT high. The top margin sums both header
        // heights: with heights 50 and 40, it is 90 - 12 = 78 below width 320, otherwise 90 - 15 =
        // 75. The bottom margin is 55 in both cases.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        if (this.activity.appConfig.getScreenWidth() < 320)
        	localLayoutParams.setMargins(0, -12 + (this.activity.titleLayout.getHeight() + this.activity.voucherTitleLayout.getHeight()), 0, 55);
        else
          localLayoutParams.setMargins(0, -15 + (this.activity.titleLayout.getHeight() + this.activity.voucherTitleLayout.getHeight()), 0, 55);
        this.activity.drawer.setLayoutParams(localLayoutParams);
    }
}
