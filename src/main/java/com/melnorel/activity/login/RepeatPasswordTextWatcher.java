/*
 * Watches the repeat password field on the login reset screen and hides its error once both
 * password fields hold the same text.
 */
package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class RepeatPasswordTextWatcher implements TextWatcher {
    final ResetLoginPswActivity activity;

    RepeatPasswordTextWatcher(ResetLoginPswActivity resetLoginPswActivity) {
        this.activity = resetLoginPswActivity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.refreshState();
        // This watcher only hides the error: a mismatch while typing never shows it here. The
        // comparison uses the current text of both fields, not just the changed characters.
        if (this.activity.newPasswordInput.getText().toString().equals(this.activity.repeatPasswordInput.getText().toString())) {
            this.activity.repeatPasswordError.setVisibility(View.GONE);
        }
    }
}
