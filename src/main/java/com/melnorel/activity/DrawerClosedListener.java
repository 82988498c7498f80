package com.melnorel.activity;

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

    /**
     * Restores the collapsed header when the drawer closes and records the closed state in the
     * session.
     */
    public final void onDrawerClosed()
    {
        newsCenterActivity.appSession.setDrawerOpened(false);
        newsCenterActivity.dropdownIcon.setBackgroundResource(R.drawable.top_dropdown);
        newsCenterActivity.expandedView.setVisibility(8);
        newsCenterActivity.collapsedView.setVisibility(0);
        // Full width, wrapped height. The top margin is topBar plus collapsedView minus 15; for
        // example 50 + 40 - 15 = 75 px. Screens narrower than 320 subtract 12 instead.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -2);
        if (newsCenterActivity.appSession.getScreenWidth() < 320)
        {
            layoutparams.setMargins(0, (newsCenterActivity.topBar.getHeight() + newsCenterActivity.collapsedView.getHeight()) - 12, 0, 55);
        } else
        {
            layoutparams.setMargins(0, (newsCenterActivity.topBar.getHeight() + newsCenterActivity.collapsedView.getHeight()) - 15, 0, 55);
        }
        newsCenterActivity.contentView.setLayoutParams(layoutparams);
    }
}
