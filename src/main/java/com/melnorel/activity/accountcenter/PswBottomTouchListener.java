package com.melnorel.activity.accountcenter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 抽屉背景上的触摸事件
 */
final class PswBottomTouchListener implements View.OnTouchListener {
	final ChangePayPswActivity activity;
	PswBottomTouchListener(ChangePayPswActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// ACTION_MOVE or ACTION_DOWN
		if (event.getAction() == 2) {
			activity.drawer.close();
		} else if (event.getAction() == 0) {
			activity.drawer.close();
		}
		return false;
	}
}
