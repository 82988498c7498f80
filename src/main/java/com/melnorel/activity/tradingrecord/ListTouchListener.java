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
		// Scroll adjustment runs on down and move only, not on up or cancel.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.resultView.adjustScroll();
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.resultView.adjustScroll();
		}
		// Returning false lets the list still receive the touch and scroll as usual.
		return false;
	}
}
