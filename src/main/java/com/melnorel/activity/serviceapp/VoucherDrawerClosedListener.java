/*
 * Runs when the voucher drawer closes. It records the closed state in appConfig, shows the
 * dropdown handle image, hides the bottom layout and shows the voucher title layout. It then
 * places the drawer below both title layouts.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class VoucherDrawerClosedListener implements OnDrawerClosedListener {

    final MyVoucherActivity activity;

    VoucherDrawerClosedListener(MyVoucherActivity naviActivity) {
        activity = naviActivity;
    }

    public final void onDrawerClosed() {
        activity.appConfig.setDrawerOpened(false);
        activity.handleImage.setBackgroundResource(R.drawable.top_dropdown);
        activity.bottomLayout.setVisibility(View.GONE);
        activity.voucherTitleLayout.setVisibility(View.VISIBLE);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height.
        android.widget.LinearLayout.LayoutParams localLayoutParams = new android.widget.LinearLayout.LayoutParams(
                -1, -2);
        // Example: title heights 50 and 40 on a screen 480 wide give a top margin of 50 + 40 - 15
        // = 75; below width 320 the offset is -12, and the bottom margin is 55 either way.
        if (activity.appConfig.getScreenWidth() < 320) {
            localLayoutParams.setMargins(
                    0,
                    (-12 + this.activity.titleLayout.getHeight() + activity.voucherTitleLayout
                            .getHeight()), 0, 55);
        } else {
            localLayoutParams.setMargins(
                    0,
                    (-15 + this.activity.titleLayout.getHeight() + activity.voucherTitleLayout
                            .getHeight()), 0, 55);
        }
        activity.drawer.setLayoutParams(localLayoutParams);
    }
}
