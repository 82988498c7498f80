/*
 * When the drawer closes, clears the SMS-verified flag in appConfig, switches the handle to the
 * dropdown image and lets adjustClosedDrawerLayout rearrange the activity. DrawerOpenedListener3
 * reverses each of these steps.
 */
package com.melnorel.activity.serviceapp;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class DrawerClosedListener3 implements OnDrawerClosedListener {

	final NFC_ServiceappActivity activity;

	DrawerClosedListener3(NFC_ServiceappActivity nfc_serviceappactivity) {
		super();
		activity = nfc_serviceappactivity;
	}

	@Override
	public final void onDrawerClosed() {
		activity.appConfig.setSmsVerified(false);
		activity.handle
				.setBackgroundResource(R.drawable.top_dropdown);
		NFC_ServiceappActivity.adjustClosedDrawerLayout(activity);
	}
}
