package com.melnorel.activity.tradingrecord;

import android.view.MotionEvent;
import android.view.View;

final class ListTouchListener implements View.OnTouchListener {
    final AdvanedSearchRetActivity activity;

    ListTouchListener(AdvanedSearchRetActivity paramAdvanedSearchRetActivity) {
        activity = paramAdvanedSearchRetActivity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The drawer closes on down and move only, not on up or cancel.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.drawer.animateClose();
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.drawer.animateClose();
		}
		// Returning false lets the list still receive the touch and scroll as usual.
		return false;
	}
}
