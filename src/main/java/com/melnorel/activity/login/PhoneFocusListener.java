/*
 * Shows or hides the phone number error label as the phone field gains or loses focus.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class PhoneFocusListener implements OnFocusChangeListener {
    final ResetLoginPswActivity activity;

    PhoneFocusListener(ResetLoginPswActivity resetLoginPswActivity) {
        this.activity = resetLoginPswActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        String phoneNo = this.activity.phoneEdit.getText().toString();
        // Gaining focus hides the error. Losing it shows the error only when the text is not
        // exactly 11 characters, and an 11-character value leaves the label unchanged.
        if (hasFocus) {
            this.activity.phoneError.setVisibility(View.GONE);
        } else if (phoneNo.length() != 11) {
            this.activity.phoneError.setText("手机号码应为11位数字！");
            this.activity.phoneError.setVisibility(View.VISIBLE);
        }
    }
}
