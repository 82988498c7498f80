/*
 * When the drawer opens, sets the SMS-verified flag in appConfig, switches the handle to the
 * drop-up image and calls adjustOpenedDrawerLayout. DrawerClosedListener3 undoes all three steps.
 */
package com.melnorel.activity.serviceapp;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class DrawerOpenedListener3 implements OnDrawerOpenedListener {

	final NFC_ServiceappActivity activity;

	DrawerOpenedListener3(NFC_ServiceappActivity nfc_serviceappactivity) {
		super();
		activity = nfc_serviceappactivity;
	}

	@Override
	public final void onDrawerOpened() {
		activity.appConfig.setSmsVerified(true);
		activity.handle
				.setBackgroundResource(R.drawable.top_dropup);

		NFC_ServiceappActivity.adjustOpenedDrawerLayout(activity);
	}
}
