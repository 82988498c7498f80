/*
 * Does the opposite of DrawerClosedListener4. When the drawer opens, it records the open state in
 * config, switches the handle to the top_dropup image and shows the bottom bar through
 * showBottomBarLayout.
 */
package com.melnorel.activity.serviceapp;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

/**
 * 监听抽屉打开
 * 
 * @Title: DrawerOpenedListener4
 */
final class DrawerOpenedListener4 implements OnDrawerOpenedListener
{
    /**
     * Constructor
     * 
     * @param activity
     *            Activity
     */
    DrawerOpenedListener4(ServiceappActivity activity)
    {
        this.activity = activity;
    }

    final ServiceappActivity activity;

    @Override
    public final void onDrawerOpened()
    {
        activity.config.setDrawerOpened(true);
        activity.handleImage.setBackgroundResource(R.drawable.top_dropup);
        ServiceappActivity.showBottomBarLayout(activity);
    }
}
