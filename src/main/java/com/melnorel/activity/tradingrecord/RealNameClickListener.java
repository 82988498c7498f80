/*
 * Routes a tap on the advanced search screen's real-name row by the real-name status in the app
 * config. Status "00" opens the certification screen and "01" opens the authentication info
 * screen. Status "02" makes the row stop taking clicks and focus.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

final class RealNameClickListener implements View.OnClickListener {
	final RecordAdvancedSearchActivity activity;

	private final RelativeLayout realname_layout;

	RealNameClickListener(RecordAdvancedSearchActivity activity,
			RelativeLayout layout) {
		this.activity = activity;
		realname_layout = layout;
	}

	@Override
	public void onClick(View v) {
		// Any other status does nothing, and a null status throws NullPointerException from
		// equals.
		if (activity.appConfig.getRealNameStatus().equals("00")) {
			Intent intent = new Intent();
			intent.setClass(activity, RealNameCertiActivity.class);
			activity.startActivity(intent);
		} else if (activity.appConfig.getRealNameStatus().equals("02")) {
			realname_layout.setClickable(false);
			realname_layout.setFocusable(false);
		} else if (activity.appConfig.getRealNameStatus().equals("01")) {
			Intent intent = new Intent();
			intent.setClass(activity, RealNameAuthenticationInfoActivity.class);
			activity.startActivity(intent);
		}
	}
}
