package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the change login password screen: every change refreshes the confirm button.
 */
abstract class ChangeLoginPswBase implements TextWatcher {
    private final ChangeLoginPswActivity activity;

    ChangeLoginPswBase(ChangeLoginPswActivity activity, byte b) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ChangeLoginPswActivity.refreshConfirmState(this.activity);
    }
}
