/*
 * Runs when the voucher drawer opens. It records the opened state, shows the dropup handle image
 * and resizes the drawer to full width, with margins chosen by screen width. It then shows the
 * bottom layout and hides the voucher title layout.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class VoucherDrawerOpenedListener implements OnDrawerOpenedListener {

    final MyVoucherActivity activity;

    VoucherDrawerOpenedListener(MyVoucherActivity naviActivity) {
        activity = naviActivity;
    }

    public final void onDrawerOpened() {
        activity.appConfig.setDrawerOpened(true);
        activity.handleImage.setBackgroundResource(R.drawable.top_dropup);
        android.widget.LinearLayout.LayoutParams localLayoutParams = new android.widget.LinearLayout.LayoutParams(
                -1, -2);
        // Width bands: 540 and up gives bottom margin 108, 480 to 539 gives 78, 320 to 479 gives
        // 55 and below 320 gives 40; the top offsets are -8, -8, -5 and -3. Example: width 500 and
        // title height 60 give top 52, bottom 78.
        if (this.activity.appConfig.getScreenWidth() >= 480
                && this.activity.appConfig.getScreenWidth() < 540) {
            localLayoutParams.setMargins(0,
                    (-8 + this.activity.titleLayout.getHeight()), 0, 78);
        } else if (this.activity.appConfig.getScreenWidth() >= 540) {
            localLayoutParams.setMargins(0,
                    (-8 + this.activity.titleLayout.getHeight()), 0, 108);
        } else {
            if (activity.appConfig.getScreenWidth() < 320) {
                localLayoutParams.setMargins(0,
                        (-3 + this.activity.titleLayout.getHeight()), 0, 40);
            } else {
                localLayoutParams.setMargins(0,
                        (-5 + this.activity.titleLayout.getHeight()), 0, 55);
            }
        }
        activity.drawer.setLayoutParams(localLayoutParams);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.voucherTitleLayout.setVisibility(View.GONE);
    }
}
