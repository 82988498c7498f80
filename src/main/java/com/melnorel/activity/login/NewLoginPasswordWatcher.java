/*
 * Text watcher on the new-login-password field that refreshes the activity's button state on each
 * edit. It also hides the new-password error once the new value differs from the old login
 * password.
 */
package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class NewLoginPasswordWatcher implements TextWatcher {
    private final ResetLoginAndPayPasswordActivity activity;

	NewLoginPasswordWatcher(ResetLoginAndPayPasswordActivity activity) {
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
        // A value equal to the old password does not show the error here; the error's visibility
        // is simply left as it was.
        if (!activity.newLoginPwdInput.getText().toString().equals(activity.oldLoginPwdInput.getText().toString())) {
            activity.newPasswordError.setVisibility(View.GONE);
        }
    }
}
