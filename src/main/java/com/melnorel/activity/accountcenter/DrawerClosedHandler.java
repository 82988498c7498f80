/*
 * When the drawer closes, records the closed state in appConfig, switches the handle to the
 * dropdown image, hides the bottom layout, shows the base title bar and moves the drawer below
 * both title bars.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

import com.melnorel.R;

final class DrawerClosedHandler implements com.melnorel.widget.OnDrawerClosedListener {

	DrawerClosedHandler(ChangeLoginPswActivity changeloginpswactivity) {
		activity = changeloginpswactivity;
	}

	public final void onDrawerClosed() {
		activity.appConfig.setDrawerOpened(false);
		activity.handle.setBackgroundResource(R.drawable.top_dropdown);
		activity.bottomLayout.setVisibility(View.GONE);
		activity.baseTitleLayout.setVisibility(View.VISIBLE);
		// -1 and -2 are match-parent width and wrap-content height.
		android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
				-1, -2);
		// Top margin is the two title heights minus 12 below width 320, otherwise minus 15; e.g.
		// heights 50 and 40 give 78 or 75. Bottom margin is 55 either way.
		if (activity.appConfig.getScreenWidth() < 320)
			layoutparams.setMargins(
					0,
					(activity.titleLayout.getHeight() + activity.baseTitleLayout
							.getHeight()) - 12, 0, 55);
		else
			layoutparams.setMargins(
					0,
					(activity.titleLayout.getHeight() + activity.baseTitleLayout
							.getHeight()) - 15, 0, 55);
		activity.drawer.setLayoutParams(layoutparams);
	}

	final ChangeLoginPswActivity activity;
}
