/*
 * Enables the activity's submit button only while the SMS code field holds exactly six characters.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;

final class MessageCodeWatcher implements TextWatcher {

	final TopSpeedMessageActivity activity;
	
	MessageCodeWatcher(TopSpeedMessageActivity topspeedmessageactivity) {
		activity = topspeedmessageactivity;
	}
	
	public final void afterTextChanged(Editable s) {}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	/**
	 * Runs on every change, so going from six to five or seven characters disables the button
	 * again.
	 */
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().length() == 6) {
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.setEnabled(false);
		}
	}

}
