/*
 * Closes the voucher drawer when the user presses or drags on the view this listener is attached
 * to.
 */
package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

final class VoucherTouchListener implements View.OnTouchListener {

    final MyVoucherActivity activity;

    VoucherTouchListener(MyVoucherActivity myVoucherActivity) {
        activity = myVoucherActivity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // Action 2 is ACTION_MOVE and 0 is ACTION_DOWN; returning false leaves the touch for the
        // view to handle as well.
        if (event.getAction() == 2) {
            activity.drawer.close();
        } else if (event.getAction() == 0) {
            activity.drawer.close();
        }
        return false;
    }
}
