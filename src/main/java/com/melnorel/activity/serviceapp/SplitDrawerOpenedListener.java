/*
 * Counterpart to SplitDrawerClosedListener. When the drawer opens it records the open state, flips
 * the handle icon and pulls the drawer up to sit under the title layout alone. It then shows the
 * bottom bar and hides the base title bar.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

/** <p><b>类描述</b>：点击详细信息那一栏，打开抽屉时的处理 */
final class SplitDrawerOpenedListener implements OnDrawerOpenedListener {
    final Myelectronicnouse activity;

    SplitDrawerOpenedListener(Myelectronicnouse myelectronicnouse){
        activity = myelectronicnouse;
    }
    @Override
    public final void onDrawerOpened() {
        activity.config.setDrawerOpen(true);
        activity.handleImage.setBackgroundResource(R.drawable.top_dropup);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width bands pick the margins: 480 to 539 gives title height minus 8 with bottom 78, 540
        // and up gives minus 8 with 108, under 320 gives minus 3 with 40, and 320 to 479 gives
        // minus 5 with 55. Example: title height 50 at width 500 gives top 42 and bottom 78.
        if (activity.config.getScreenWidth() >= 480 && activity.config.getScreenWidth() < 540) {
            params.setMargins(0, activity.titleLayout.getHeight() - 8, 0, 78);
        } else if (activity.config.getScreenWidth() >= 540) {
            params.setMargins(0, activity.titleLayout.getHeight() - 8, 0, 108);
        } else if (activity.config.getScreenWidth() < 320) {
            params.setMargins(0, activity.titleLayout.getHeight() - 3, 0, 40);
        } else {
            params.setMargins(0, activity.titleLayout.getHeight() - 5, 0, 55);
        }
        activity.drawer.setLayoutParams(params);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        // Hiding the base title bar matches the top margin above, which counts only titleLayout's
        // height.
        activity.baseTitleLayout.setVisibility(View.GONE);
    }
}
