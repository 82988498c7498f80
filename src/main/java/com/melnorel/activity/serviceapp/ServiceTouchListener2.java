package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下或滑动时停止自动滚动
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
        // Both a press and a move halt auto-scroll. UP and CANCEL do not restart it.
        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            activity.slidingView.stopAutoScroll();
        }
        else if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.slidingView.stopAutoScroll();
        }
        // Returning false leaves the touch unconsumed, so the view still handles the gesture
        // itself.
        return false;
    }
}
