/*
 * Reloads the company list each time the watched view gains focus, setting isFirstLoad first so
 * loadCompanies sees it; losing focus does nothing.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ElectricityFocusListener implements android.view.View.OnFocusChangeListener {
	final ChargeElectricityActivity electricityActivity;

	ElectricityFocusListener(ChargeElectricityActivity e) {
		electricityActivity = e;
	}

	@Override
	public final void onFocusChange(View view, boolean flag) {
		if (flag) {
			electricityActivity.isFirstLoad = true;
			electricityActivity.loadCompanies();
		}
	}
}
