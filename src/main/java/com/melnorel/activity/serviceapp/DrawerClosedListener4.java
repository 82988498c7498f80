/*
 * When the drawer closes, records the closed state in activity.config, switches the handle to the
 * top_dropdown image and shows the title bar through ServiceappActivity.showTitleBarLayout.
 */
package com.melnorel.activity.serviceapp;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

/**
 * 监听抽屉关闭
 * 
 * @Title: DrawerClosedListener4
 */
final class DrawerClosedListener4 implements OnDrawerClosedListener
{
    /**
     * Constructor
     * 
     * @param activity
     *            Activity
     */
    DrawerClosedListener4(ServiceappActivity activity)
    {
        this.activity = activity;
    }

    final ServiceappActivity activity;

    @Override
    public final void onDrawerClosed()
    {
        activity.config.setDrawerOpened(false);
        activity.handleImage.setBackgroundResource(R.drawable.top_dropdown);
        ServiceappActivity.showTitleBarLayout(activity);
    }
}
