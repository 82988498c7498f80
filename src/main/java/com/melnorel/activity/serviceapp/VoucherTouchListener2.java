/*
 * Animates slidingDrawer of Myelectronicuse closed on any press or move over the watched view.
 */
package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

final class VoucherTouchListener2 implements View.OnTouchListener {
    final Myelectronicuse activity;

    VoucherTouchListener2(Myelectronicuse myelectronicuse){
        activity = myelectronicuse;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {// 点击或滑动时关闭键盘
            activity.slidingDrawer.animateClose();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.slidingDrawer.animateClose();
        }
        // False leaves the event unconsumed, so the view keeps its normal touch handling.
        return false;
    }
}
