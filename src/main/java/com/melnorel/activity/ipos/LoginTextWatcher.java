/*
 * Text watcher that refreshes the login button on every edit by calling updateLoginButtonState.
 */
package com.melnorel.activity.ipos;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginTextWatcher implements TextWatcher {
    final IposCashierDeskLoginActivity activity;

    LoginTextWatcher(IposCashierDeskLoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // The activity recomputes the button state from the current fields, so the change details
        // (start, before and count) are not used.
        this.activity.updateLoginButtonState();
    }
}
