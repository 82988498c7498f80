/*
 * Opens the MyVoucherActivity screen from the advanced search screen when the view is tapped, with
 * no extras.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyVoucherActivity;

final class VoucherClickListener implements View.OnClickListener {
	final RecordAdvancedSearchActivity activity;

	VoucherClickListener(RecordAdvancedSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MyVoucherActivity.class);
		activity.startActivity(intent);
	}
}
