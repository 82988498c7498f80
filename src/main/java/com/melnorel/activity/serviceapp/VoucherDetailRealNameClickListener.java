/*
 * Routes a tap on the real-name row by appConfig.getRealNameStatus(). "00" opens
 * RealNameCertiActivity and "01" opens RealNameAuthenticationInfoActivity. "02" makes the given
 * layout unclickable and unfocusable, so later taps do nothing.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

final class VoucherDetailRealNameClickListener implements
		android.view.View.OnClickListener {
	VoucherDetailRealNameClickListener(
			final MyVoucherDetailActivity activity,
			final RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	public final void onClick(View view) {
		// Any other status value has no effect, and a null status makes equals throw, so appConfig
		// must hold a status here.
		if (this.activity.appConfig.getRealNameStatus().equals("00")) {
			Intent intent = new Intent();
			intent.setClass(this.activity, RealNameCertiActivity.class);
			this.activity.startActivity(intent);
		} else if (this.activity.appConfig.getRealNameStatus().equals("02")) {
			// The tap that reaches this branch itself causes no navigation.
			layout.setClickable(false);
			layout.setFocusable(false);
		} else if (this.activity.appConfig.getRealNameStatus().equals("01")) {
			Intent intent = new Intent();
			intent.setClass(this.activity, RealNameAuthenticationInfoActivity.class);
			this.activity.startActivity(intent);
		}
	}

	final MyVoucherDetailActivity activity;
	private final RelativeLayout layout;
}
