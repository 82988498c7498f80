/*
 * Closes the password page's drawer with an animation on ACTION_DOWN (0) or ACTION_MOVE (2). It
 * returns false, so the touched view still handles the event.
 */
package com.melnorel.activity.accountcenter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸按下或移动时的响应事件
 */
final class PswTouchListener implements View.OnTouchListener {
	final ChangePayPswActivity activity;
	PswTouchListener(ChangePayPswActivity activity) {
		this.activity=activity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == 2) {
			activity.drawer.animateClose();
		} else if (event.getAction() == 0) {
			activity.drawer.animateClose();
		}
		return false;
	}
}
