package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the reset login and pay password screen: every change refreshes the submit
 * button.
 */
abstract class ResetLoginAndPayTaskBase implements TextWatcher {
    private final ResetLoginAndPayPasswordActivity activity;

    ResetLoginAndPayTaskBase(ResetLoginAndPayPasswordActivity activity) {
        this.activity = activity;
    }

    ResetLoginAndPayTaskBase(ResetLoginAndPayPasswordActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateButtonState();
    }
}
