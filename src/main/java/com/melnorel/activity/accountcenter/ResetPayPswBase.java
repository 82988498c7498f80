package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the reset pay password screen: every change refreshes the confirm button.
 */
abstract class ResetPayPswBase implements TextWatcher {
    private final ResetPayPswDirectActivity activity;

    ResetPayPswBase(ResetPayPswDirectActivity activity, byte b) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ResetPayPswDirectActivity.updateConfirmButton(this.activity);
    }
}
