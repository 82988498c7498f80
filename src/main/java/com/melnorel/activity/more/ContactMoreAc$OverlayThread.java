/*
 * Runnable, not a thread, that hides the shared overlay letter. It is posted with a delay after
 * each index-letter touch.
 */
package com.melnorel.activity.more;

import android.view.View;

class ContactMoreAc$OverlayThread implements Runnable {
	final ContactMoreAc activity;

	 ContactMoreAc$OverlayThread(ContactMoreAc contactmoreac) {
		super();
		activity = contactmoreac;
	}

	@Override
	public void run() {
		ContactMoreAc.overlay.setVisibility(View.GONE);
	}
}
