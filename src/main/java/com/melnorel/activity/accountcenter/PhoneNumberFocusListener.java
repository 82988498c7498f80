/*
 * Shows or hides the phone-number prompt on the real-name linking screen as the phone field gains
 * or loses focus.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class PhoneNumberFocusListener implements View.OnFocusChangeListener {

    final RelevanceRealNameActivity activity;

    PhoneNumberFocusListener(RelevanceRealNameActivity value) {
        super();
        this.activity = value;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            this.activity.phonePromptText.setVisibility(View.GONE);
        }
        else if(this.activity.phoneInput.getText().toString().length() != 11) {
            this.activity.phonePromptText.setText("被关联的手机号码应为11位数字");
            this.activity.phonePromptText.setVisibility(View.VISIBLE);
        }

    }
}
