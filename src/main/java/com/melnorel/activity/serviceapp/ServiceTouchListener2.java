package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下或滑动把手时标记抽屉已由用户操作
 * 
 * @Title: ServiceTouchListener2
 */
final class ServiceTouchListener2 implements View.OnTouchListener
{

    /**
     * Constructor
     * @param activity ServiceappActivity
     */
    ServiceTouchListener2(ServiceappActivity activity)
    {
        this.activity = activity;
    }

    final ServiceappActivity activity;

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // Both a press and a move set the time-drawer flag. UP and CANCEL leave it as it is.
        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            ServiceappActivity.markTimeDrawerFlag(activity);
        }
        else if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            ServiceappActivity.markTimeDrawerFlag(activity);
        }
        // Returning false leaves the touch unconsumed, so the view still handles the gesture
        // itself.
        return false;
    }
}
