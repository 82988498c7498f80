package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyVoucherActivity;

/*
 * 我的代金券点击事件
 */
final class PswVoucherClickListener implements View.OnClickListener {
	final ChangePayPswActivity activity;
	PswVoucherClickListener(ChangePayPswActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		// Opens MyVoucherActivity with no extras and expects no result back.
		Intent intent = new Intent();
		intent.setClass(activity, MyVoucherActivity.class);
		activity.startActivity(intent);
	}
}
