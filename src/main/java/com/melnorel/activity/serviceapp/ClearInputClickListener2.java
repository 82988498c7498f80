/*
 * Clears the account input of ChargeTelevisionActivity and hides its delete icon; InputTextWatcher
 * and InputFocusListener show the icon again when text is present.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ClearInputClickListener2 implements View.OnClickListener {

	final ChargeTelevisionActivity activity;

	ClearInputClickListener2(final ChargeTelevisionActivity chargeTelevisionActivity) {
		activity = chargeTelevisionActivity;
	}

	public final void onClick(final View view) {
		activity.accountEdit.setText("");
		activity.deleteImage.setVisibility(View.GONE);
	}
}
