/*
 * Click handler that opens ChargeAgreementActivity from the ChargeTelevisionActivity it was built
 * with. It uses an explicit intent that carries no extras.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class AgreementClickListener implements View.OnClickListener {

	final ChargeTelevisionActivity activity;

	AgreementClickListener(final ChargeTelevisionActivity chargeTelevisionActivity) {
		activity = chargeTelevisionActivity;
	}

	public final void onClick(final View view) {
		Intent intent = new Intent();
		intent.setClass(activity,
				ChargeAgreementActivity.class);
		activity.startActivity(intent);
	}
}
