/*
 * Keeps the reset screen's confirm button and mismatch notice in step with typing in the password
 * fields. Only onTextChanged does work; the other two callbacks are empty.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ResetPayPswTextWatcher implements TextWatcher {

    final ResetPayPswDirectActivity activity;
    ResetPayPswTextWatcher(ResetPayPswDirectActivity value) {
        super();
        this.activity = value;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Runs updateConfirmButton on every keystroke, then hides the mismatch notice once both fields match.
     * It never shows it.
     */
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        ResetPayPswDirectActivity.updateConfirmButton(this.activity);
        // This is exact string equality, so two empty fields count as a match and also hide the
        // notice.
        if(this.activity.newPasswordInput.getText().toString().equals(this.activity.confirmPasswordInput.getText().toString())) {
            this.activity.infoText3.setVisibility(View.GONE);
        }

    }
}
