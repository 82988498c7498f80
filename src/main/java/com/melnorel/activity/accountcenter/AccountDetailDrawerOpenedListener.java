/*
 * Runs when the sliding drawer on the account detail screen opens. It records the open state in
 * the shared config, switches the handle to the dropup image and repositions the drawer below the
 * title bar using margins that depend on screen width. It then shows the bottom bar and hides the
 * base title bar.
 */
package com.melnorel.activity.accountcenter;

import android.widget.LinearLayout;
import android.view.View;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class AccountDetailDrawerOpenedListener implements OnDrawerOpenedListener {
    final AccountDetailActivity activity;

    AccountDetailDrawerOpenedListener(AccountDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onDrawerOpened() {
        this.activity.appConfig.setDrawerOpened(true);
        this.activity.drawerHandle.setBackgroundResource(R.drawable.top_dropup);
        // Width -1 fills the parent and height -2 wraps the content.
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        // Margins depend on the screen width
        if (this.activity.appConfig.getScreenWidth() < 480 || this.activity.appConfig.getScreenWidth() >= 540) {
            // Example: width 600 gives a top margin of title height minus 8 and a bottom margin of
            // 108. Width 300 gives minus 3 and 40, and width 400 gives minus 5 and 55.
            if (this.activity.appConfig.getScreenWidth() >= 540) {
                bottomLayoutParams.setMargins(0, this.activity.titleLayout.getHeight() - 8, 0, 108);
            } else if (this.activity.appConfig.getScreenWidth() < 320) {
                bottomLayoutParams.setMargins(0, this.activity.titleLayout.getHeight() - 3, 0, 40);
            } else {
                bottomLayoutParams.setMargins(0, this.activity.titleLayout.getHeight() - 5, 0, 55);
            }
        } else {
            // Only widths from 480 to 539 land here, for example 500, which gives title height
            // minus 8 on top and 78 at the bottom.
            bottomLayoutParams.setMargins(0, this.activity.titleLayout.getHeight() - 8, 0, 78);
        }
        this.activity.slidingDrawer.setLayoutParams(bottomLayoutParams);
        this.activity.baseBottomLayout.setVisibility(View.VISIBLE);
        this.activity.baseTitleLayout.setVisibility(View.GONE);
    }
}
