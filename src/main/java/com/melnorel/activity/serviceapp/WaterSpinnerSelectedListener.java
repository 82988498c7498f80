/*
 * On selection, stores in ChargeWaterActivity the company code found for the spinner's displayed
 * text as merchantId, and the text itself as serialNo. Clearing the selection changes nothing.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class WaterSpinnerSelectedListener implements
		android.widget.AdapterView.OnItemSelectedListener {
	final ChargeWaterActivity activity;
	
	WaterSpinnerSelectedListener(final ChargeWaterActivity chargeWaterActivity) {
		activity = chargeWaterActivity;
	}

	public final void onItemSelected(final AdapterView aview, final View view,
			final int i, final long l) {
		Spinner spinner = (Spinner) aview;
		// Both fields come from the same item text, so they always change together.
		activity.merchantId = activity.getCompanyCode(
				spinner.getSelectedItem().toString());
		activity.serialNo = spinner.getSelectedItem().toString();
	}

	public final void onNothingSelected(final AdapterView aview) {
	}
}
