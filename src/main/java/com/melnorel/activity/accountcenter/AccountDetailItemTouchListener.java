package com.melnorel.activity.accountcenter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards down and move events to contentLayout.handleTouch. Returning false lets the touched
 * view still process the event itself.
 */
final class AccountDetailItemTouchListener implements
			View.OnTouchListener {
    final AccountDetailItemActivity activity;
		AccountDetailItemTouchListener(AccountDetailItemActivity activity2) {
        this.activity = activity2;
    }

    @Override
		public final boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				this.activity.contentLayout.handleTouch();
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.activity.contentLayout.handleTouch();
			}
			return false;
		}
	}
