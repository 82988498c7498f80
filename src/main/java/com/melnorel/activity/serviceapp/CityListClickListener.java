/*
 * On click, opens ChargeLifeCityListActivity for a result with request code 7. It passes the
 * activity's cityKeys and a fixed business name through the activity's shared intentExtras bundle.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

final class CityListClickListener implements View.OnClickListener {

	final ChargeTelevisionActivity activity;

	CityListClickListener(final ChargeTelevisionActivity chargeTelevisionActivity) {
		activity = chargeTelevisionActivity;
	}

	public final void onClick(final View view) {
		// The cast requires cityKeys to be an ArrayList, as AreaDataHandler creates it. Keys
		// written here remain in intentExtras for any later intent that uses the bundle.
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
