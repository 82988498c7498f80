/*
 * Touch handler that animates the start screen's drawer closed on any press or drag. It returns
 * false, so the touched view still handles the event itself.
 */
package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

final class ElectronicStartTouchListener implements View.OnTouchListener {
	private final ElectronicStartActivity activity;

	ElectronicStartTouchListener(ElectronicStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			this.activity.drawer.animateClose();
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.activity.drawer.animateClose();
		}
		return false;
	}

}
