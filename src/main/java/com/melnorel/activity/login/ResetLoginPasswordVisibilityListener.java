/*
 * Switches the input type of both new-password fields when the visibility checkbox changes.
 * Checked selects 144 and unchecked selects 129, and both fields always receive the same type.
 */
package com.melnorel.activity.login;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.talrolor.pay.util.UiHelper;

final class ResetLoginPasswordVisibilityListener implements OnCheckedChangeListener {
    final ResetLoginPswActivity activity;

    ResetLoginPasswordVisibilityListener(ResetLoginPswActivity resetLoginPswActivity) {
        this.activity = resetLoginPswActivity;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.newPasswordInput.setInputType(144);
            this.activity.repeatPasswordInput.setInputType(144);
        } else {
            this.activity.newPasswordInput.setInputType(129);
            this.activity.repeatPasswordInput.setInputType(129);
        }
        // Called after the type change with both password fields and the SMS code field.
        UiHelper.moveCursorToEnd(this.activity.newPasswordInput, this.activity.repeatPasswordInput, this.activity.checkCodeEdit);
    }
}
