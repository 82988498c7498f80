/*
 * Touch listener for the pay-limit screen that closes its drawer when a press or move arrives,
 * then returns false so the touched view still handles the event itself.
 */
package com.melnorel.activity.accountcenter;

import android.view.MotionEvent;
import android.view.View;

final class PayLimitTouchListener implements android.view.View.OnTouchListener {

	PayLimitTouchListener(ChangePayLimitActivity changepaylimitactivity) {
		activity = changepaylimitactivity;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		// ACTION_MOVE or ACTION_DOWN
		if (motionevent.getAction() == 2)
			activity.drawer.close();
		else if (motionevent.getAction() == 0)
			activity.drawer.close();
		return false;
	}

	final ChangePayLimitActivity activity;
}
