package com.melnorel.activity.accountcenter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the drawer on down and move events. Returning false lets the touched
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
				this.activity.drawer.close();
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.activity.drawer.close();
			}
			return false;
		}
	}
