package com.melnorel.activity.accountcenter;

import android.view.MotionEvent;
import android.view.View;

final class AccountTouchListener implements View.OnTouchListener {
	final AccountActivity activity;

	AccountTouchListener(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// ACTION_MOVE (2) and ACTION_DOWN (0) both close the drawer. Returning false always leaves
		// the event to other handlers.
		if (motionEvent.getAction() == 2) {
			this.activity.drawer.close();
			return false;
		} else if (motionEvent.getAction() != 0) {
			return false;
		} else {
			this.activity.drawer.close();
			return false;
		}
	}
}
