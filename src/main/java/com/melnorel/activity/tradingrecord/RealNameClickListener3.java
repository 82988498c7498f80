/*
 * Routes a click by the real-name status string from the activity's appConfig: status 00 opens
 * RealNameCertiActivity, 01 opens RealNameAuthenticationInfoActivity, and 02 makes the given
 * layout neither clickable nor focusable.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

final class RealNameClickListener3 implements View.OnClickListener {
	final RecordActivity activity;
	private final RelativeLayout layout;

	RealNameClickListener3(RecordActivity activity, RelativeLayout layout) {
	
		this.activity = activity;
		this.layout = layout;
	}

	public final void onClick(View v) {
		Intent realnameIntent;
		// Any status other than 00, 01 or 02 falls through every branch, so the click then does
		// nothing.
		if (activity.appConfig.getRealNameStatus().equals("00")) {
			realnameIntent = new Intent();
			realnameIntent
					.setClass(this.activity, RealNameCertiActivity.class);
			this.activity.startActivity(realnameIntent);
		} else {
			if (this.activity.appConfig.getRealNameStatus().equals("02")) {
				this.layout.setClickable(false);
				this.layout.setFocusable(false);
			} else if (this.activity.appConfig.getRealNameStatus().equals("01")) {
				realnameIntent = new Intent();
				realnameIntent.setClass(this.activity, RealNameAuthenticationInfoActivity.class);
				this.activity.startActivity(realnameIntent);
			} 
		}
	}
}
