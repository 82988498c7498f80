/*
 * Puts the phone field back to its empty state: it clears the text and dropdown, hides the carrier
 * hint and delete button, clears hasPhones and disables submit.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {

	final ChargeTalkAc activity;

	ClearClickListener(ChargeTalkAc activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.phoneInput.clearComposingText();
		activity.phoneInput.dismissDropDown();
		activity.phoneInput.setText(null);

		/* 隐藏运营商归属提示语 */
		activity.phoneErrorText.setVisibility(View.GONE);
		activity.hasPhones = false;
		activity.submitButton.setEnabled(false);
		activity.deleteButton.setVisibility(View.GONE);

	}

}
