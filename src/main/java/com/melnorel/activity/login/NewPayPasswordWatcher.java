/*
 * Text watcher on the new-pay-password field: each edit refreshes the button state and hides the
 * confirm-pay-password error once both pay fields hold the same text.
 */
package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class NewPayPasswordWatcher implements TextWatcher {
    private final ResetLoginAndPayPasswordActivity activity;

	NewPayPasswordWatcher(ResetLoginAndPayPasswordActivity activity) {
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
        // Whole strings are compared, so two empty fields also count as a match and hide the
        // error.
        if (activity.newPayPwdInput.getText().toString().equals(activity.confirmPayPwdInput.getText().toString())) {
            activity.confirmPayPwdError.setVisibility(View.GONE);
        }
    }
}
