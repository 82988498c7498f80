/*
 * Calls animateClose on the activity's draw whenever a press starts or moves on the watched view.
 */
package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按钮触摸监听器
 */
final class ButtonTouchListener implements View.OnTouchListener {
    final ElectronicDetailAc activity;

    ButtonTouchListener(ElectronicDetailAc ac) {
        this.activity = ac;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.activity.draw.animateClose();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.draw.animateClose();
        }
        
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
