/*
 * Reconfigures the advanced search screen when a search type is picked. It stores the position as
 * text and swaps the time-range spinner's adapter by position. It then sets isUtilityFee and
 * queryMode from the picked item's label. DateRangeSelectListener also sets queryMode to 2, so the
 * value that stays depends on which listener ran last.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.PayUtil;

final class SearchTypeSelectListener implements
		AdapterView.OnItemSelectedListener {
	final RecordAdvancedSearchActivity activity;

	SearchTypeSelectListener(RecordAdvancedSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Stored as a string, so position 3 becomes "3".
		activity.spinnerPosition = Integer.toString(position);
		((TextView) view).setTextColor(activity.getResources().getColor(
				R.color.spinner_back));
		ArrayAdapter<String> adapterone = null;
		ArrayAdapter<String> adaptertwo = null;
		// Position 6 hides both time layouts and fills the time-range spinner from the
		// spiner_caipiao array. Position 1 shows them and uses weekRangeOptions. Every other
		// position uses dateRangeOptions and preselects its second entry with animation.
		if (position == 6) {
			activity.timeLayout.setVisibility(View.GONE);
			activity.startTimeLayout.setVisibility(View.GONE);
			adaptertwo = PayUtil
					.createSpinnerAdapter(
							activity,
							activity.getResources().getStringArray(
									R.array.spiner_caipiao));
			activity.timeRangeSpinner.setAdapter(adaptertwo);
		} else if (position == 1) {
			activity.timeLayout.setVisibility(View.VISIBLE);
			activity.startTimeLayout.setVisibility(View.VISIBLE);
			adapterone = PayUtil.createSpinnerAdapter(activity,
					activity.weekRangeOptions);
			activity.timeRangeSpinner.setAdapter(adapterone);
		} else {
			activity.timeLayout.setVisibility(View.VISIBLE);
			activity.startTimeLayout.setVisibility(View.VISIBLE);
			adapterone = PayUtil.createSpinnerAdapter(activity,
					activity.dateRangeOptions);
			activity.timeRangeSpinner.setAdapter(adapterone);
			activity.timeRangeSpinner.setSelection(1, true);
		}
		// The label, not the position, picks the mode. Any of the nine listed fee labels sets
		// isUtilityFee true and queryMode 2, and every other label sets false and 1. Renaming an
		// entry in the spinner's data therefore changes the mode.
		if (activity.searchTypeSpinner.getItemAtPosition(position).equals("缴水费")
				|| activity.searchTypeSpinner.getItemAtPosition(position).equals(
						"缴电费")
				|| activity.searchTypeSpinner.getItemAtPosition(position).equals(
						"通讯费")
				|| activity.searchTypeSpinner.getItemAtPosition(position).equals(
						"缴有线电视费")
				|| activity.searchTypeSpinner.getItemAtPosition(position).equals(
						"医保费")
				|| activity.searchTypeSpinner.getItemAtPosition(position).equals(
						"便民卡")
				|| activity.searchTypeSpinner.getItemAtPosition(position).equals(
						"燃气费")
				|| activity.searchTypeSpinner.getItemAtPosition(position).equals(
						"公交卡") || activity.searchTypeSpinner.getItemAtPosition(
						position).equals("供暖费")) {
			activity.isUtilityFee = true;
			activity.queryMode = 2;
		} else {
			activity.isUtilityFee = false;
			activity.queryMode = 1;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
