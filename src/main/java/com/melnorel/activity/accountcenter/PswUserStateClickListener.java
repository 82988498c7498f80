package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 实名认证点击事件
 */
final class PswUserStateClickListener implements View.OnClickListener {
	final ChangePayPswActivity activity;
	private final RelativeLayout layout ;
	PswUserStateClickListener(ChangePayPswActivity activity, RelativeLayout layout) {
		this.activity=activity;
		this.layout = layout;
	}
	@Override
	public final void onClick(View v) {
		// Status "00" opens certification, "01" opens the certification info, and "02" disables
		// the layout. Any other value does nothing.
		if (activity.appConfig.getRealNameStatus().equals("00")) {
			Intent intent = new Intent();
			intent.setClass(activity, RealNameCertiActivity.class);
			activity.startActivity(intent);
		} else if (activity.appConfig.getRealNameStatus().equals("02")) {
			// Once disabled, the layout stops taking clicks, so this handler is not reached again.
			layout.setClickable(false);
			layout.setFocusable(false);
		} else if (activity.appConfig.getRealNameStatus().equals("01")) {
			Intent intent = new Intent();
			intent.setClass(activity,
					RealNameAuthenticationInfoActivity.class);
			activity.startActivity(intent);
		}
	}
}
