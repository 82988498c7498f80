/*
 * Opens ChargeHistoryAccountActivity for a result with request code 8, passing the activity's
 * shared intentExtras bundle.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class HistoryClickListener implements View.OnClickListener {

	final ChargeTelevisionActivity activity;

	HistoryClickListener(final ChargeTelevisionActivity chargeTelevisionActivity) {
		activity = chargeTelevisionActivity;
	}

	public final void onClick(final View view) {
		Intent intent = new Intent(activity,
				ChargeHistoryAccountActivity.class);
		// The bundle is filled before putExtras is called below, so the business name is included
		// in the intent.
		activity.intentExtras.putString("bussnessName",
				"缴有线电视费");
		intent.putExtras(activity.intentExtras);
		activity.startActivityForResult(intent, 8);
	}
}
