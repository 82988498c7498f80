/*
 * Does the same as SplitDrawerClosedListener, for Myelectronicuse. It records the closed state in
 * appConfig, restores the down icon, hides the bottom bar, shows the base title bar, and moves
 * slidingDrawer down below both title bars.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class VoucherDrawerClosedListener2 implements OnDrawerClosedListener {
    final Myelectronicuse activity;

    VoucherDrawerClosedListener2(Myelectronicuse myelectronicuse){
        activity = myelectronicuse;
    }

    @Override
    public final void onDrawerClosed() {
        activity.appConfig.setDrawerOpen(false);
        activity.handleImage.setBackgroundResource(R.drawable.top_dropdown);
        activity.bottomLayout.setVisibility(View.GONE);
        activity.baseTitleLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Under width 320 the top margin is both title heights minus 12, otherwise minus 15, with
        // a bottom margin of 55. For example, heights 48 and 36 at width 320 give a top margin of
        // 69.
        if (activity.appConfig.getScreenWidth() < 320) {
            params.setMargins(0, activity.titleLayout.getHeight()
                    + activity.baseTitleLayout.getHeight() - 12, 0, 55);
        } else {
            params.setMargins(0, activity.titleLayout.getHeight()
                    + activity.baseTitleLayout.getHeight() - 15, 0, 55);
        }

        activity.slidingDrawer.setLayoutParams(params);

    }
}
