/*
 * Copies the spinner's current choice into ChargeElectricityActivity: its label into utilityName
 * and, through getCompanyCode, the matching code into merchantId.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class SpinnerItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	final ChargeElectricityActivity electricityActivity;

	SpinnerItemSelectedListener(ChargeElectricityActivity e) {
		electricityActivity = e;
	}

	@Override
	public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
		// The cast throws ClassCastException if this listener is attached to an AdapterView that
		// is not a Spinner.
		Spinner spinner = (Spinner) adapterview;
		electricityActivity.merchantId = ChargeElectricityActivity.getCompanyCode(electricityActivity, spinner.getSelectedItem().toString());
		electricityActivity.utilityName = spinner.getSelectedItem().toString();
	}

	/**
	 * With nothing selected, the previous merchantId and utilityName are kept.
	 */
	@Override
	public final void onNothingSelected(AdapterView adapterview) {
	}
}
