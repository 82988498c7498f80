/*
 * Opens ChargeMadefkAc from ChargeOutAc on click, without finishing the current screen or waiting
 * for a result.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class OpenChargeClickListener implements View.OnClickListener {
	final ChargeOutAc activity;

	OpenChargeClickListener(ChargeOutAc activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChargeMadefkAc.class);
		activity.startActivity(intent);

	}
}
