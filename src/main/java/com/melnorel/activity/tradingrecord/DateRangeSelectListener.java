/*
 * Reacts to a pick in the date-range spinner by filling the search screen's start and end date
 * fields and setting query mode 2. The range comes from PayUtil.getDateRange using both the picked
 * position and the current search-type position, so the same range item can give different dates
 * under different search types.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.PayUtil;

final class DateRangeSelectListener implements AdapterView.OnItemSelectedListener {
	final RecordAdvancedSearchActivity activity;

	DateRangeSelectListener(RecordAdvancedSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		TextView tv_select = ((TextView) view);
		// The selected view can be null, so the text colour is only changed when one is present.
		if (tv_select != null) {
			tv_select.setTextColor(activity.getResources().getColor(
					R.color.spinner_back));
		}
		activity.queryMode = 2;
		String reviseDate[] = PayUtil.getDateRange(position,
				activity.searchTypeSpinner.getSelectedItemPosition());
		activity.startDateInput.setText(PayUtil
				.formatDateString(reviseDate[0]));
		activity.endDateInput.setText(PayUtil
				.formatDateString(reviseDate[1]));
		// Read back from the inputs, so startDate and endDate hold the formatted text rather than
		// the raw range strings.
		activity.startDate = activity.startDateInput.getText().toString();
		activity.endDate = activity.endDateInput.getText().toString();
		System.out.println("start_date======" + activity.startDate);
		System.out.println("end_date======" + activity.endDate);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
