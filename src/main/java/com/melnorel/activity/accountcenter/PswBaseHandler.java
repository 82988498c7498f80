package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the change pay password screen: every change refreshes the confirm button.
 */
abstract class PswBaseHandler implements TextWatcher {
    private final ChangePayPswActivity activity;

    PswBaseHandler(ChangePayPswActivity activity, byte b) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ChangePayPswActivity.checkConfirmEnabled(this.activity);
    }
}
