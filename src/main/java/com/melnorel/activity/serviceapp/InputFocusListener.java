/*
 * Shows the delete icon of the account input when it gains focus with non-blank text, and hides
 * the icon whenever focus is lost.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class InputFocusListener implements View.OnFocusChangeListener {

	final ChargeTelevisionActivity activity;

	InputFocusListener(final ChargeTelevisionActivity chargeTelevisionActivity) {
		activity = chargeTelevisionActivity;
	}

	public final void onFocusChange(final View view, final boolean flag) {
		if (flag) {
			// Whitespace-only text counts as empty, so gaining focus alone does not show the icon.
			if (activity.accountEdit.getText().toString().trim()
					.length() > 0) {
				activity.deleteImage.setVisibility(View.VISIBLE);
			}
		} else
			activity.deleteImage.setVisibility(View.GONE);
	}
}
