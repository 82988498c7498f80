/*
 * Reacts to each edit of the confirm-login-password field by refreshing the activity's button
 * state, then hides the repeat-password error once the new and confirm login fields match.
 */
package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ConfirmLoginPasswordWatcher implements TextWatcher {
    private final ResetLoginAndPayPasswordActivity activity;

	ConfirmLoginPasswordWatcher(ResetLoginAndPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        activity.updateButtonState();
        // A mismatch leaves the error's visibility as it was, because this watcher only ever hides
        // it.
        if (activity.newLoginPwdInput.getText().toString().equals(activity.confirmLoginPwdInput.getText().toString())) {
        	activity.repeatPasswordError.setVisibility(View.GONE);
        }
    }
}
