/*
 * Runs on every edit of the phone field. It refreshes the activity's state and enables the SMS
 * code button only when the field is non-empty and no code has been sent.
 */
package com.melnorel.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneInputWatcher implements TextWatcher {
    final ResetLoginPswActivity activity;

    PhoneInputWatcher(ResetLoginPswActivity resetLoginPswActivity) {
        this.activity = resetLoginPswActivity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.refreshState();
        // An empty field always disables the button. While codeSent is true the button is left as
        // it is, so typing does not re-enable it.
        if (this.activity.phoneEdit.getText().toString().length() == 0) {
            this.activity.codeButton.setEnabled(false);
        } else if (!this.activity.codeSent) {
            this.activity.codeButton.setEnabled(true);
        }
    }
}
