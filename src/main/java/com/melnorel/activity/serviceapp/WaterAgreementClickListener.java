/*
 * Click handler that opens ChargeAgreementActivity from ChargeWaterActivity, using an explicit
 * intent that carries no extras.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class WaterAgreementClickListener implements View.OnClickListener {

	final ChargeWaterActivity activity;

	WaterAgreementClickListener(final ChargeWaterActivity chargeWaterActivity) {
		activity = chargeWaterActivity;
	}

	public final void onClick(final View view) {
		Intent intent = new Intent();
		intent.setClass(activity,
				ChargeAgreementActivity.class);
		activity.startActivity(intent);
	}
}
