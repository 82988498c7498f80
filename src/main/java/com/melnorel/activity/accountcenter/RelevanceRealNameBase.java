package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the relevance real name screen: every change refreshes the submit button.
 */
abstract class RelevanceRealNameBase implements TextWatcher {
    private final RelevanceRealNameActivity activity;

    RelevanceRealNameBase(RelevanceRealNameActivity activity, byte b) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        RelevanceRealNameActivity.updateSubmitButton(this.activity);
    }
}
