package com.melnorel.activity.tradingrecord;

import android.view.MotionEvent;
import android.view.View;

/* 触摸监听器 */
final class SearchTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Both down and move notify touchHandler; returning false leaves the event unconsumed so
        // the view still handles it.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            activity.touchHandler.handleTouch();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.touchHandler.handleTouch();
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
