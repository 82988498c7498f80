/*
 * Gaining focus does the same as a CityListClickListener click, opening the city list with request
 * code 7 after first calling disableSelectedCity. Losing focus does nothing.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

final class CityListFocusListener implements
		android.view.View.OnFocusChangeListener {

	final ChargeTelevisionActivity activity;

	CityListFocusListener(final ChargeTelevisionActivity chargeTelevisionActivity) {
		activity = chargeTelevisionActivity;
	}

	public final void onFocusChange(final View view, final boolean flag) {
		if (flag) {
			// This call runs before the bundle is filled and the list screen is started.
			ChargeTelevisionActivity.disableSelectedCity(activity);
			activity.intentExtras.putStringArrayList(
					"chargeTelevisionCityList",
					(ArrayList) activity.cityKeys);
			activity.intentExtras.putString("bussnessName",
					"缴有线电视费");
			Intent intent = new Intent(activity,
					ChargeLifeCityListActivity.class);
			intent.putExtras(activity.intentExtras);
			activity.startActivityForResult(intent, 7);
		}
	}
}
