package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the two password fields: every change refreshes the regist button.
 */
abstract class ValidationRegistAcBaseHandler implements TextWatcher {
	private final ValidationRegistAc activity;

	ValidationRegistAcBaseHandler(ValidationRegistAc activity, byte b) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		ValidationRegistAc.updateRegistButton(activity);
	}
}
