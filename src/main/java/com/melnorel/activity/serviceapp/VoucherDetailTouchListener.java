/*
 * Closes the activity's drawer whenever the view it is attached to receives a press or a move.
 */
package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

final class VoucherDetailTouchListener implements View.OnTouchListener
{
    final MyVoucherDetailActivity activity;

    VoucherDetailTouchListener(MyVoucherDetailActivity paramMyVoucherDetailActivity)
    {
        this.activity = paramMyVoucherDetailActivity;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        // Action 2 is MotionEvent.ACTION_MOVE and 0 is ACTION_DOWN. Returning false in every case
        // leaves the event unconsumed, for the view's own handling.
        if (paramMotionEvent.getAction() == 2)
        {
            this.activity.drawer.close();
            return false;
        }
        if (paramMotionEvent.getAction() == 0)
        {
            this.activity.drawer.close();
            return false;
        }
        return false;
    }
}
