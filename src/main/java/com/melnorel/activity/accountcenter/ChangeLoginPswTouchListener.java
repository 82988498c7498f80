/*
 * Closes the password-change screen's drawer on ACTION_DOWN (0) or ACTION_MOVE (2) touches;
 * returning false leaves each event for the touched view to handle as usual.
 */
package com.melnorel.activity.accountcenter;

import android.view.MotionEvent;
import android.view.View;

// 按下或拖动时通知侧栏，不消费触摸事件
final class ChangeLoginPswTouchListener implements View.OnTouchListener
{
    final ChangeLoginPswActivity activity;

    ChangeLoginPswTouchListener(ChangeLoginPswActivity changeloginpswactivity)
    {
        activity = changeloginpswactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == 2)
            activity.drawer.close();
        else
        if(motionevent.getAction() == 0)
            activity.drawer.close();
        return false;
    }
}
