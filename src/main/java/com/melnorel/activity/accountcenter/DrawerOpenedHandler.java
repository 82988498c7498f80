/*
 * When the drawer opens, records the open state, switches the handle to the dropup image, places
 * the drawer under the title layout, then shows the bottom layout and hides the base title bar.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

import com.melnorel.R;

final class DrawerOpenedHandler implements com.melnorel.widget.OnDrawerOpenedListener {

	DrawerOpenedHandler(ChangeLoginPswActivity changeloginpswactivity) {
		activity = changeloginpswactivity;
	}

	public final void onDrawerOpened() {
		activity.appConfig.setDrawerOpened(true);
		activity.handle.setBackgroundResource(R.drawable.top_dropup);
		android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
				-1, -2);
		// Width 480 to 539 uses title height minus 8 and bottom 78; 540 and up, minus 8 and 108;
		// below 320, minus 3 and 40; 320 to 479, minus 5 and 55. E.g. width 720 with a 60 px title
		// gives top 52, bottom 108.
		if (activity.appConfig.getScreenWidth() >= 480 && activity.appConfig.getScreenWidth() < 540)
			layoutparams.setMargins(0, activity.titleLayout.getHeight() - 8, 0,
					78);
		else if (activity.appConfig.getScreenWidth() >= 540)
			layoutparams.setMargins(0, activity.titleLayout.getHeight() - 8, 0,
					108);
		else if (activity.appConfig.getScreenWidth() < 320)
			layoutparams.setMargins(0, activity.titleLayout.getHeight() - 3, 0,
					40);
		else
			layoutparams.setMargins(0, activity.titleLayout.getHeight() - 5, 0,
					55);
		activity.drawer.setLayoutParams(layoutparams);
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.baseTitleLayout.setVisibility(View.GONE);
	}

	final ChangeLoginPswActivity activity;
}
