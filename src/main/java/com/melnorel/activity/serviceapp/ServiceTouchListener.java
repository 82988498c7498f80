package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

final class ServiceTouchListener implements View.OnTouchListener {

	final NFC_ServiceappActivity activity;

	ServiceTouchListener(NFC_ServiceappActivity nfc_serviceappactivity) {
		super();
		activity = nfc_serviceappactivity;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent motionevent) {

		// Actions 2 and 0 are ACTION_MOVE and ACTION_DOWN. Both set the time-drawer flag.
		if (motionevent.getAction() == 2) {
			// set the time-drawer flag
			NFC_ServiceappActivity.enableTimeDrawerFlag(activity);
		} else if (motionevent.getAction() == 0) {
			NFC_ServiceappActivity.enableTimeDrawerFlag(activity);
		}

		 // Returning false leaves the event unconsumed, so the view still handles it normally.
		 return false;
	}
}
