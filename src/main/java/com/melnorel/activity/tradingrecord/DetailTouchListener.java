package com.melnorel.activity.tradingrecord;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the drawer on press or drag. Returning false leaves the event to the view's
 * own handling.
 */
final class DetailTouchListener implements View.OnTouchListener {
	final RecordDetailActivity activity;

	DetailTouchListener(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.drawer.animateClose();
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.drawer.animateClose();
		}
		return false;
	}
}
