/*
 * Click handler that opens MyVoucherActivity from the start screen with an empty intent.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class ElectronicStartVoucherClickListener implements
		View.OnClickListener {

	private final ElectronicStartActivity activity;

	ElectronicStartVoucherClickListener(ElectronicStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 点击我的代金券
		Intent intent = new Intent();
		intent.setClass(this.activity, MyVoucherActivity.class);
		this.activity.startActivity(intent);
	}

}
