/*
 * Keeps the submit button of TopSpeedPaymentModifyMoneyActivity in step with a text field, leaving
 * the before and after callbacks empty.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;

/**
 * Calls updateSubmitButton on every change to the watched field.
 */
final class RefreshTextWatcher implements android.text.TextWatcher {
	final TopSpeedPaymentModifyMoneyActivity activity;

	RefreshTextWatcher(TopSpeedPaymentModifyMoneyActivity e) {
		activity = e;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {

		// Runs in onTextChanged, so the button is refreshed before any afterTextChanged listener,
		// such as AmountTextWatcher9, sees the edit.
		TopSpeedPaymentModifyMoneyActivity.updateSubmitButton(activity);
	}
}
