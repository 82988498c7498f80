package com.melnorel.activity.tradingrecord;

import android.view.MotionEvent;
import android.view.View;

/* 触摸监听器 */
final class SearchTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Both down and move close the drawer; returning false leaves the event unconsumed so
        // the view still handles it.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            activity.drawer.animateClose();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.drawer.animateClose();
        }
        return false;
    }

    /**
     * 触摸监听器-构造
     */
    SearchTouchListener(RecordAdvancedSearchActivity searchactivity) {
        activity = searchactivity;
    }

    final RecordAdvancedSearchActivity activity;


}
