/*
 * Closes ElectronicAc's drawer with animation when a touch starts or moves on the view it is
 * attached to.
 */
package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements android.view.View.OnTouchListener {

    final ElectronicAc electronic;

    ScrollTouchListener(ElectronicAc electronic1)
    {
        super();
        electronic = electronic1;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Action 2 is ACTION_MOVE and action 0 is ACTION_DOWN. The method returns false, so the
        // view still handles the touch itself.
        if(motionevent.getAction() == 2)
        {
            electronic.drawer.animateClose();
        } else
        if(motionevent.getAction() == 0)
        {
            electronic.drawer.animateClose();
        }
        return false;
    }
}
