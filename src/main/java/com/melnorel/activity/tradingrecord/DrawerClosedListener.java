/*
 * Restores the result screen when its drawer closes. It clears the shared drawer-open flag, shows
 * the down-arrow handle, hides the bottom bar, shows the title bar, and then places the drawer
 * below both bars.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class DrawerClosedListener implements OnDrawerClosedListener {
    final AdvanedSearchRetActivity activity;

    DrawerClosedListener(AdvanedSearchRetActivity paramAdvanedSearchRetActivity) {
        activity = paramAdvanedSearchRetActivity;
    }

    public final void onDrawerClosed() {
        activity.appConfig.setDrawerOpened(false);
        activity.handleImage.setBackgroundResource(R.drawable.top_dropdown);
        
        activity.bottomLayout.setVisibility(View.GONE);
        activity.titleBarLayout.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams localBindViewPager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is the two bar heights minus 12 on screens narrower than 320, and minus
        // 15 otherwise, with 55 pixels below. For example, bars of 60 and 40 give 88 at width 300
        // and 85 at width 480.
        if (activity.appConfig.getScreenWidth() < 320){
        	 localBindViewPager.setMargins(0, activity.titleLayout.getHeight() + activity.titleBarLayout.getHeight() - 12, 0, 55);
        }else{
        	 localBindViewPager.setMargins(0, activity.titleLayout.getHeight() + activity.titleBarLayout.getHeight() - 15, 0, 55);
        }
        activity.drawer.setLayoutParams(localBindViewPager);
    }
}
