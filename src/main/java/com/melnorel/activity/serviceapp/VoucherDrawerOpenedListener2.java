/*
 * Mirror of VoucherDrawerClosedListener2 for Myelectronicuse. On open it records the state, shows
 * the up icon and places slidingDrawer just under titleLayout. It then shows the bottom bar and
 * hides the base title bar so that the layout matches the margin.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class VoucherDrawerOpenedListener2 implements OnDrawerOpenedListener {
    final Myelectronicuse activity;

    VoucherDrawerOpenedListener2(Myelectronicuse myelectronicuse){
        activity = myelectronicuse;
    }

    @Override
    public final void onDrawerOpened() {
        activity.appConfig.setDrawerOpen(true);
        activity.handleImage.setBackgroundResource(R.drawable.top_dropup);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Bands by screen width: 480 to 539 uses top minus 8 and bottom 78, 540 and wider uses
        // minus 8 and 108, under 320 uses minus 3 and 40, and 320 to 479 uses minus 5 and 55.
        // Example: title height 60 at width 720 gives top 52 and bottom 108.
        if (activity.appConfig.getScreenWidth() >= 480 && activity.appConfig.getScreenWidth() < 540) {
            params.setMargins(0, activity.titleLayout.getHeight() - 8, 0, 78);
        } else if (activity.appConfig.getScreenWidth() >= 540) {
            params.setMargins(0, activity.titleLayout.getHeight() - 8, 0, 108);
        } else if (activity.appConfig.getScreenWidth() < 320) {
            params.setMargins(0, activity.titleLayout.getHeight() - 3, 0, 40);
        } else {
            params.setMargins(0, activity.titleLayout.getHeight() - 5, 0, 55);
        }
        activity.slidingDrawer.setLayoutParams(params);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.baseTitleLayout.setVisibility(View.GONE);
    }
}
