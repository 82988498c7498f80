package com.melnorel.activity.accountcenter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸事件监听
 */
final class DetailTouchListener implements View.OnTouchListener {
    final AccountDetailActivity activity;

    DetailTouchListener(AccountDetailActivity accountDetailActivity) {
        this.activity = accountDetailActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Both ACTION_MOVE (2) and ACTION_DOWN (0) close the drawer. Returning false always leaves
        // the event to other handlers.
        if (motionEvent.getAction() == 2) {
            this.activity.slidingDrawer.close();
        } else if (motionEvent.getAction() == 0) {
            this.activity.slidingDrawer.close();
        }
        return false;
    }
}
