/*
 * Sets up the result screen when its drawer opens. It marks the shared drawer-open flag, shows the
 * up-arrow handle, and sizes the drawer by screen width. It then shows the bottom bar and hides
 * the title bar.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class DrawerOpenedListener implements OnDrawerOpenedListener {
    final AdvanedSearchRetActivity activity;

    DrawerOpenedListener(AdvanedSearchRetActivity paramAdvanedSearchRetActivity) {
        activity = paramAdvanedSearchRetActivity;
    }

    public final void onDrawerOpened() {
        activity.appConfig.setDrawerOpened(true);
        activity.handleImage.setBackgroundResource(R.drawable.top_dropup);

        LinearLayout.LayoutParams localBindViewPager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width bands are tested in this order, giving a top of title height minus an offset and a
        // bottom margin. 480 to 539 gives minus 8 and 78. 540 and up gives minus 8 and 108. Under
        // 320 gives minus 3 and 40. 320 to 479 gives minus 5 and 55. For example, a 60-pixel title
        // at width 720 yields margins of 52 and 108.
        if (activity.appConfig.getScreenWidth() >= 480 && activity.appConfig.getScreenWidth() < 540){
        	 localBindViewPager.setMargins(0, activity.titleLayout.getHeight() - 8, 0, 78);
        }else if (activity.appConfig.getScreenWidth() >= 540){
        	localBindViewPager.setMargins(0, activity.titleLayout.getHeight() - 8, 0, 108);
        }else if (activity.appConfig.getScreenWidth() < 320){
        	localBindViewPager.setMargins(0, activity.titleLayout.getHeight() -3, 0, 40);
        }else{
        	localBindViewPager.setMargins(0, activity.titleLayout.getHeight() - 5, 0, 55);
        }
        activity.drawer.setLayoutParams(localBindViewPager);
 
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.titleBarLayout.setVisibility(View.GONE);
    }
}
