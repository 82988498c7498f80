/*
 * Opens the MyElectronicAc screen from the advanced search screen when the view is tapped, passing
 * no extras at all.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyElectronicAc;

final class ElectronicAcClickListener implements View.OnClickListener {
	final RecordAdvancedSearchActivity activity;

	ElectronicAcClickListener(RecordAdvancedSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MyElectronicAc.class);
		activity.startActivity(intent);
	}
}
