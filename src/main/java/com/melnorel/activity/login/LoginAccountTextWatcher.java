/*
 * Clears the saved credentials when the phone number gets shorter. beforeTextChanged records the
 * length before each edit, and afterTextChanged compares it with the new length. onTextChanged
 * calls LoginActivity.limitPhoneLength on every change.
 */
package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginAccountTextWatcher implements TextWatcher {
    final LoginActivity activity;
    int lastLength;

    LoginAccountTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
        this.lastLength = loginActivity.phoneInput.getText().length();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only a net decrease triggers the reset. For example, deleting one digit from 11 to 10
        // clears the password and both checkboxes, while replacing a digit keeps the length at 11
        // and clears nothing.
        if (this.activity.phoneInput.getText().length() < this.lastLength) {
            this.activity.passwordInput.setText("");
            this.activity.rememberCheck.setChecked(false);
            this.activity.autoLoginCheck.setChecked(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.lastLength = charSequence.length();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        LoginActivity.limitPhoneLength(this.activity);
    }
}
