/*
 * Closes the drawer of Myelectronicnouse with an animation whenever the watched view gets a press
 * or a move event.
 */
package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

/** <p><b>类描述</b>：拉动电子劵详情页面  的监听事件 */
final class SplitTouchListener implements View.OnTouchListener{
    final Myelectronicnouse activity;

    SplitTouchListener(Myelectronicnouse myelectronicnouse){
        activity = myelectronicnouse;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {// 点击或滑动时关闭键盘
            activity.drawer.animateClose();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.drawer.animateClose();
        }
        // Returning false leaves the event unconsumed, so the view still scrolls or clicks as
        // usual.
        return false;
    }
}
