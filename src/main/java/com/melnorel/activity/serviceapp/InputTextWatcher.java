/*
 * Keeps the delete icon of the account input in step with its text and refreshes the submit state
 * on every change. Of the three callbacks, only onTextChanged does any work.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class InputTextWatcher implements TextWatcher {

	final ChargeTelevisionActivity activity;

	InputTextWatcher(final ChargeTelevisionActivity chargeTelevisionActivity) {
		activity = chargeTelevisionActivity;
	}

	public final void afterTextChanged(final Editable editable) {
	}

	public final void beforeTextChanged(final CharSequence charsequence,
			final int i, final int j, final int k) {
	}

	public final void onTextChanged(final CharSequence charsequence,
			final int i, final int j, final int k) {
		// The field is read directly rather than the passed sequence, and text that trims to empty
		// hides the icon.
		if (activity.accountEdit.getText().toString().trim()
				.length() > 0) {
			activity.deleteImage.setVisibility(View.VISIBLE);
		} else {
			activity.deleteImage.setVisibility(View.GONE);
		}
		// This runs after the icon update on every change, whether the text is blank or not.
		activity.refreshSubmitState();
	}
}
