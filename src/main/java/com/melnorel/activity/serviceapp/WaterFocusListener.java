/*
 * Gaining focus sets needLoadCompanies and then calls initCompanySpinner, so the flag is already
 * set when the spinner is built. Losing focus does nothing.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class WaterFocusListener implements View.OnFocusChangeListener {
	final ChargeWaterActivity activity;

	WaterFocusListener(final ChargeWaterActivity chargeWaterActivity) {
		activity = chargeWaterActivity;
	}

	public final void onFocusChange(final View view, final boolean flag) {
		if (flag) {
			activity.needLoadCompanies = true;
			activity.initCompanySpinner();
		}
	}
}
