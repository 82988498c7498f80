/*
 * Enables the next button while the trimmed security answer is non-empty and disables it
 * otherwise.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for security answer input, enables next when text is non-empty
 */
final class ResetPayPswQuestionAnswerWatcher implements TextWatcher {

	private int state;
	final ResetPayPswQuestionActivity activity;

	public ResetPayPswQuestionAnswerWatcher(ResetPayPswQuestionActivity activity) {
		this.activity = activity;
		state = 1;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (state == 1) {
			// Reads the field rather than s and trims it, so an answer of only spaces, e.g. "  ",
			// has length 0 and keeps next disabled.
			String answer = activity.answerEditText.getText().toString().trim();
			if (answer.length() > 0) {
				activity.nextButton.setEnabled(true);
			} else {
				activity.nextButton.setEnabled(false);
			}
		}
	}
}
