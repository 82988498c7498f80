/*
 * Routes a tap on the real-name row by the status in appConfig: "00" opens RealNameCertiActivity,
 * "01" opens RealNameAuthenticationInfoActivity, and "02" makes the row unclickable and
 * unfocusable so later taps stop arriving. Any other status does nothing.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

final class RealNameClick implements android.view.View.OnClickListener {

	RealNameClick(ChangeLoginPswActivity changeloginpswactivity, RelativeLayout relativelayout) {
		activity = changeloginpswactivity;
		layout = relativelayout;
	}

	public final void onClick(View view) {
		// The status is fetched again for each comparison; a null status throws
		// NullPointerException at this first equals.
		if (activity.appConfig.getRealNameStatus().equals("00")) {
			Intent intent = new Intent();
			intent.setClass(activity, RealNameCertiActivity.class);
			activity.startActivity(intent);
		} else if (activity.appConfig.getRealNameStatus().equals("02")) {
			layout.setClickable(false);
			layout.setFocusable(false);
		} else if (activity.appConfig.getRealNameStatus().equals("01")) {
			Intent intent1 = new Intent();
			intent1.setClass(activity, RealNameAuthenticationInfoActivity.class);
			activity.startActivity(intent1);
		}
	}

	final ChangeLoginPswActivity activity;
	private final RelativeLayout layout;
}
