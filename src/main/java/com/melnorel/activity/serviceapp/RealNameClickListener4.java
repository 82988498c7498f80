package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

final class RealNameClickListener4 implements View.OnClickListener {

	final NFC_ServiceappActivity activity;

	private final RelativeLayout realName;

	RealNameClickListener4(NFC_ServiceappActivity nfc_serviceappactivity,
			RelativeLayout relativelayout) {
		super();
		activity = nfc_serviceappactivity;
		realName = relativelayout;
	}

	/**
	 * Dispatches on the real-name flag. "00" opens RealNameCertiActivity and "01" opens the
	 * authentication info screen. "02" disables this row, and any other code does nothing.
	 * getRealNameFlag() must not return null.
	 */
	@Override
	public final void onClick(View arg0) {
		if (activity.appConfig.getRealNameFlag().equals("00")) {
			Intent mIntent = new Intent();
			mIntent.setClass(activity, RealNameCertiActivity.class);
			activity.startActivity(mIntent);
		} else if (activity.appConfig.getRealNameFlag().equals("02")) {
			// After "02" the row no longer takes taps or focus, and nothing here turns them back
			// on.
			realName.setClickable(false);
			realName.setFocusable(false);
		} else if (activity.appConfig.getRealNameFlag().equals("01")) {
			Intent mIntent = new Intent();
			mIntent.setClass(activity,
					RealNameAuthenticationInfoActivity.class);
			activity.startActivity(mIntent);
		}
	}

}
