/*
 * Recolors the chosen spinner item and passes its displayed text to updateResetType whenever the
 * reset-type selection changes.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnorel.R;

/**
 * Item selected listener for the reset type spinner
 */
final class ResetPayPswQuestionItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final ResetPayPswQuestionActivity activity;

	ResetPayPswQuestionItemSelectedListener(ResetPayPswQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		TextView selectedView = (TextView) view;
		// The item view may be null, and then nothing changes; clearing the selection also does
		// nothing.
		if (selectedView != null) {
			selectedView.setTextColor(activity.getResources().getColor(R.color.spinner_back));
			activity.updateResetType(selectedView.getText().toString());
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
}
