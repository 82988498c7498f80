/*
 * Reacts to edits in a row's phone field. After every change it shows the row's clear button, and
 * when the trimmed text is non-empty it asks ChargeMadeAc.refreshInputState to re-evaluate the
 * screen.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

final class PhoneTextWatcher implements TextWatcher {
	final ChargeMadeAc activity;
	
	private TextView hintView;
	private Button clearButton;
	private int position;
	private AutoCompleteTextView phoneInput;
	
	public PhoneTextWatcher(ChargeMadeAc activity, AutoCompleteTextView phoneInput,
			TextView view, Button button, int position) {
		this.activity = activity;
		this.hintView = view;
		this.clearButton = button;
		this.position = position;
		this.phoneInput = phoneInput;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start,

	int count,

	int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Shown even when the text becomes empty, so ClearPayerClickListener hides the button
		// after clearing the field.
		clearButton.setVisibility(View.VISIBLE);

		if (s.toString().trim().length() > 0) {

			ChargeMadeAc.refreshInputState(activity);

		}
	}
}
