/*
 * Opens the MyElectronicAc screen from the record detail screen when the view is tapped, passing
 * no extras.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyElectronicAc;

final class DetailElectronicAcClickListener implements View.OnClickListener {
	final RecordDetailActivity activity;

	DetailElectronicAcClickListener(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MyElectronicAc.class);
		activity.startActivity(intent);
	}
}
