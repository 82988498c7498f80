/*
 * Enables SecurityAuthenticationActivity's confirm button only while the password field holds
 * exactly six characters, checked on every text change. Typing the sixth character enables it, and
 * deleting one disables it again. The other two TextWatcher callbacks do nothing.
 */
package com.melnorel.activity.ipos;

import android.text.Editable;
import android.text.TextWatcher;

final class SecurityPasswordTextWatcher implements TextWatcher {

    final SecurityAuthenticationActivity activity;

    SecurityPasswordTextWatcher(SecurityAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int passwordLength = s.toString().length();
        if (passwordLength == 6) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }
}
