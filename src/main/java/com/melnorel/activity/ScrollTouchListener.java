package com.melnorel.activity;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {
    final NewsCenterActivity newsCenterActivity;

    ScrollTouchListener(NewsCenterActivity newscenteractivity) {
        super();
        newsCenterActivity = newscenteractivity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // 2 = ACTION_MOVE, 0 = ACTION_DOWN
        if (event.getAction() == 2)
            newsCenterActivity.drawer.close();
        else
        if (event.getAction() == 0)
            newsCenterActivity.drawer.close();
        // Returning false leaves the event unconsumed, so the touched view still gets its own
        // scrolling and clicks after the drawer closes.
        return false;
    }
}
