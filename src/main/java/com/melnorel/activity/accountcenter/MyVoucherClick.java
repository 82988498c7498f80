/*
 * Click handler that opens MyVoucherActivity from the password-change activity through an explicit
 * intent with no extras; the current activity is not finished.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyVoucherActivity;

final class MyVoucherClick implements android.view.View.OnClickListener {

	MyVoucherClick(ChangeLoginPswActivity changeloginpswactivity) {
		activity = changeloginpswactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, MyVoucherActivity.class);
		activity.startActivity(intent);
	}

	final ChangeLoginPswActivity activity;
}
