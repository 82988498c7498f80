/*
 * Enables next only when the SMS code field holds exactly 6 characters and a code has been sent;
 * any other length disables it.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for SMS code input, enables submit when 6 digits entered
 */
final class ResetPayPswQuestionTextWatcher implements TextWatcher {

	final ResetPayPswQuestionActivity activity;

	ResetPayPswQuestionTextWatcher(ResetPayPswQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		String smsCode = activity.codeEditText.getText().toString();
		if (smsCode.length() == 6) {
			// With 6 characters but no code sent yet, the button keeps its current state rather
			// than being disabled.
			if (activity.codeSent) {
				activity.nextButton.setEnabled(true);
			}
		} else {
			activity.nextButton.setEnabled(false);
		}
	}
}
