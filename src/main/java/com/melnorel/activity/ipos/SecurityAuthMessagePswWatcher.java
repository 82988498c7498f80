/*
 * Enables the message screen's confirm button only while the input holds exactly six characters.
 * Five or seven characters disable it. The check counts characters, not digits, and runs on every
 * change, so pasting or deleting updates the button at once.
 */
package com.melnorel.activity.ipos;

import android.text.Editable;
import android.text.TextWatcher;

final class SecurityAuthMessagePswWatcher implements TextWatcher {

    final SecurityAuthenticationMessageActivity activity;

    SecurityAuthMessagePswWatcher(SecurityAuthenticationMessageActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        int passwordLength = s.toString().length();
        if (passwordLength == 6) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }
}
