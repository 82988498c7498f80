/*
 * Opens MyVoucherActivity from the stored RecordActivity with an explicit Intent when the view it
 * is attached to is clicked.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyVoucherActivity;

final class VoucherClickListener3 implements View.OnClickListener {
	VoucherClickListener3(RecordActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, MyVoucherActivity.class);
		activity.startActivity(intent);
	}
	final RecordActivity activity;
}
