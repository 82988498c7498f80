/*
 * Handles the detail screen's drawer closing. It stores the closed state, sets the down-arrow
 * handle, hides the bottom layout, shows the title layout and moves the sliding drawer below both
 * title layouts.
 */
package com.melnorel.activity.accountcenter;

import android.widget.LinearLayout;
import android.view.View;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

/**
 * 抽屉关闭事件监听
 */
final class DetailDrawerClosedListener implements OnDrawerClosedListener {
    final AccountDetailActivity activity;

    DetailDrawerClosedListener(AccountDetailActivity accountDetailActivity) {
        this.activity = accountDetailActivity;
    }

    @Override
    public final void onDrawerClosed() {
        // The closed state is stored in appConfig before the layouts are swapped.
        this.activity.appConfig.setDrawerOpened(false);
        this.activity.drawerHandle.setBackgroundResource(R.drawable.top_dropdown);
        this.activity.baseBottomLayout.setVisibility(View.GONE);
        this.activity.baseTitleLayout.setVisibility(View.VISIBLE);
        // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        // The top margin is titleLayout plus baseTitleLayout height, minus 12 below 320 width or
        // minus 15 otherwise; for example 50 + 40 - 15 = 75. The bottom margin is 55.
        if (this.activity.appConfig.getScreenWidth() < 320) {
            layoutParams.setMargins(0, this.activity.titleLayout.getHeight() + this.activity.baseTitleLayout.getHeight() - 12,
                    0, 55);
        } else {
            layoutParams.setMargins(0, this.activity.titleLayout.getHeight() + this.activity.baseTitleLayout.getHeight() - 15,
                    0, 55);
        }
        this.activity.slidingDrawer.setLayoutParams(layoutParams);
    }
}
