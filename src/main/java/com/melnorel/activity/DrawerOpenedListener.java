/*
 * Reacts to the sliding drawer opening on NewsCenterActivity. It stores the open state in
 * appConfig, shows the drop-up handle and sizes the drawer below the top title bar only. It then
 * shows the bottom bar and hides the base title bar.
 */
package com.melnorel.activity;

import android.view.View;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class DrawerOpenedListener
    implements OnDrawerOpenedListener
{

    final NewsCenterActivity newsCenterActivity;

    DrawerOpenedListener(NewsCenterActivity newscenteractivity)
    {
        super();
        newsCenterActivity = newscenteractivity;
    }

    public final void onDrawerOpened()
    {
        newsCenterActivity.appConfig.setDrawerOpened(true);
        newsCenterActivity.drawerHandle.setBackgroundResource(R.drawable.top_dropup);
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -2);
        // Screen width picks the offsets: 480–539 gives top minus 8 and bottom 78, 540 and up
        // gives minus 8 and 108, under 320 gives minus 3 and 40, and 320–479 gives minus 5 and 55.
        // For example, width 500 with a 60 px title bar gives a 52 top margin and a 78 bottom
        // margin.
        if (newsCenterActivity.appConfig.getScreenWidth() >= 480 && newsCenterActivity.appConfig.getScreenWidth() < 540)
        {
            layoutparams.setMargins(0, newsCenterActivity.titleLayout.getHeight() - 8, 0, 78);
        } else
        if (newsCenterActivity.appConfig.getScreenWidth() >= 540)
        {
            layoutparams.setMargins(0, newsCenterActivity.titleLayout.getHeight() - 8, 0, 108);
        } else
        if (newsCenterActivity.appConfig.getScreenWidth() < 320)
        {
            layoutparams.setMargins(0, newsCenterActivity.titleLayout.getHeight() - 3, 0, 40);
        } else
        {
            layoutparams.setMargins(0, newsCenterActivity.titleLayout.getHeight() - 5, 0, 55);
        }
        // Unlike the closed state, the top margin here leaves out baseTitleLayout, which is hidden
        // in this same call.
        newsCenterActivity.drawer.setLayoutParams(layoutparams);
        newsCenterActivity.bottomLayout.setVisibility(View.VISIBLE);
        newsCenterActivity.baseTitleLayout.setVisibility(View.GONE);
    }
}
