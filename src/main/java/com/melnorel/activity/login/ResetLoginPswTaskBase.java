package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the reset login password screen: every change refreshes the submit button.
 */
abstract class ResetLoginPswTaskBase implements TextWatcher {
    private final ResetLoginPswActivity activity;

    ResetLoginPswTaskBase(ResetLoginPswActivity activity, byte b) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.refreshState();
    }
}
