/*
 * Routes taps the same way as SplitRealNameClickListener, but reads appConfig of Myelectronicuse.
 * Status 00 opens RealNameCertiActivity, 01 opens RealNameAuthenticationInfoActivity, and 02 turns
 * off clicking and focus on the given row. Any other status leaves the tap with no effect.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

final class VoucherRealNameClickListener2 implements View.OnClickListener {
    final Myelectronicuse activity;
    private final RelativeLayout layout;

    VoucherRealNameClickListener2(Myelectronicuse myelectronicuse, RelativeLayout relativeLayout){
        activity = myelectronicuse;layout = relativeLayout;
    }
    @Override
    public final void onClick(View arg0) {
        if (activity.appConfig.getRealNameStatus().equals("00")) {// 未实名认证
            Intent intent = new Intent();
            intent.setClass(activity, RealNameCertiActivity.class);
            activity.startActivity(intent);
        } else if (activity.appConfig.getRealNameStatus().equals("02")) {

            // The row is the one passed to the constructor; once it is unclickable it no longer
            // delivers taps here.
            layout.setClickable(false);
            layout.setFocusable(false);
        } else if (activity.appConfig.getRealNameStatus().equals("01")) {
            Intent intent = new Intent();
            intent.setClass(activity, RealNameAuthenticationInfoActivity.class);
            activity.startActivity(intent);
        }

    }
}
