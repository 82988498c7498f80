/*
 * Recomputes the submit state of ChargeTelevisionActivity whenever the watched compound button
 * changes. Both the button and its new checked value are ignored.
 */
package com.melnorel.activity.serviceapp;

import android.widget.CompoundButton;

final class CheckedChangeListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final ChargeTelevisionActivity activity;

	CheckedChangeListener(final ChargeTelevisionActivity chargeTelevisionActivity) {
		activity = chargeTelevisionActivity;
	}

	public final void onCheckedChanged(final CompoundButton compoundbutton,
			final boolean flag) {
		activity.refreshSubmitState();
	}
}
