/*
 * Reacts to the sliding drawer closing on NewsCenterActivity. It records the closed state in
 * appConfig, swaps the handle image, hides the bottom bar and shows the base title bar. It then
 * places the drawer below both title bars.
 */
package com.melnorel.activity;

import android.view.View;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class DrawerClosedListener
    implements OnDrawerClosedListener
{

    final NewsCenterActivity newsCenterActivity;

    DrawerClosedListener(NewsCenterActivity newscenteractivity)
    {
        super();
        newsCenterActivity = newscenteractivity;
    }

    public final void onDrawerClosed()
    {
        newsCenterActivity.appConfig.setDrawerOpened(false);
        newsCenterActivity.drawerHandle.setBackgroundResource(R.drawable.top_dropdown);
        newsCenterActivity.bottomLayout.setVisibility(View.GONE);
        newsCenterActivity.baseTitleLayout.setVisibility(View.VISIBLE);
        // -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -2);
        // The top margin is the summed height of the two title bars minus 12 px on screens
        // narrower than 320, or minus 15 otherwise; for example, 50 + 40 gives 78 or 75. The
        // bottom margin is 55 px either way.
        if (newsCenterActivity.appConfig.getScreenWidth() < 320)
        {
            layoutparams.setMargins(0, (newsCenterActivity.titleLayout.getHeight() + newsCenterActivity.baseTitleLayout.getHeight()) - 12, 0, 55);
        } else
        {
            layoutparams.setMargins(0, (newsCenterActivity.titleLayout.getHeight() + newsCenterActivity.baseTitleLayout.getHeight()) - 15, 0, 55);
        }
        newsCenterActivity.drawer.setLayoutParams(layoutparams);
    }
}
