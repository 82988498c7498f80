package com.melnorel.activity.tradingrecord;

import android.view.MotionEvent;
import android.view.View;

/**
 * Collapses the detail content on press or drag. Returning false leaves the event to the view's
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
			activity.contentView.collapse();
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.contentView.collapse();
		}
		return false;
	}
}
