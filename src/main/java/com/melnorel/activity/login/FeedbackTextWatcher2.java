package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.talrolor.pay.util.UiHelper;

/**
 * Rejects edits that fail UiHelper.isSafeText by restoring the last accepted text.
 */
final class FeedbackTextWatcher2 implements TextWatcher {
	private int enabled;
	final FeedbackActivity activity;

	public FeedbackTextWatcher2(FeedbackActivity activity) {
		this.activity = activity;
		this.enabled = 1;
	}

	public void afterTextChanged(Editable s) {
		// enabled is set to 1 in the constructor, so filtering is on.
		if (this.enabled == 1)
			if (!UiHelper.isSafeText(s.toString())) {
				int i = activity.contentEditText.getSelectionStart();
				// setText fires this watcher again. The restored text is the last accepted value,
				// so it is stored again.
				activity.contentEditText.setText(activity.feedbackText);
				if (i != 0) {
					EditText localEditText = activity.contentEditText;
					int j = Math.min(i - 1, localEditText.length());
					i = j;
					// Places the caret one position before where it was, kept within the restored
					// text. For example, a caret at 5
					// becomes 4. A caret at 0 is left as is.
					localEditText.setSelection(j, i);
				}
			} else {
				// Remembers the accepted text so a later rejected edit can roll back to it.
				activity.feedbackText = s.toString();
			}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
