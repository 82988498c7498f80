/*
 * Reacts to a spinner choice by recoloring the chosen item's text and storing the position as both
 * selectedPosition and recordType. It then resets currentPage to 1, so later queries read page 1
 * again.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnorel.R;

final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final RecordActivity activity;

	SpinnerItemSelectedListener(RecordActivity activity) {
	
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		((TextView) view).setTextColor(this.activity.getResources()
				.getColor(R.color.spinner_back));
		this.activity.selectedPosition = position;
		this.activity.recordType = position;
		this.activity.pageRecords.size();
		this.activity.currentPage = 1;
	}

	public final void onNothingSelected(AdapterView parent) {
	}
}
