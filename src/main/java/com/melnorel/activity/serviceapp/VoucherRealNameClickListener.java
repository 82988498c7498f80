/*
 * Routes a tap on the real-name row of the voucher list screen by appConfig.getRealNameStatus().
 * "00" opens RealNameCertiActivity and "01" opens RealNameAuthenticationInfoActivity. "02" turns
 * off the given layout's clicks and focus.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

final class VoucherRealNameClickListener implements View.OnClickListener
{
    final MyVoucherActivity activity;
    private final RelativeLayout layout;

    VoucherRealNameClickListener(MyVoucherActivity paramMyVoucherActivity, RelativeLayout paramRelativeLayout)
    {
        this.activity = paramMyVoucherActivity;
        this.layout = paramRelativeLayout;
    }

    public final void onClick(View paramView)
    {
        // The checks run in order and each match returns. Any other value falls through with no
        // effect, and a null status makes equals throw.
        if (activity.appConfig.getRealNameStatus().equals("00"))
        {
            Intent localIntent = new Intent();
            localIntent.setClass(activity, RealNameCertiActivity.class);
            activity.startActivity(localIntent);
            return;
        }
        if (activity.appConfig.getRealNameStatus().equals("02"))
        {
            // After this, the row no longer reacts to taps, and nothing in this listener turns
            // clicks back on.
            this.layout.setClickable(false);
            this.layout.setFocusable(false);
            return;
        }
        if (activity.appConfig.getRealNameStatus().equals("01"))
        {
            Intent localIntent = new Intent();
            localIntent.setClass(activity, RealNameAuthenticationInfoActivity.class);
            activity.startActivity(localIntent);
            return;
        }
    }
}
