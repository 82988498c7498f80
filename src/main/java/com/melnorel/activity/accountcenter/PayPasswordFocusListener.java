/*
 * Shows or hides the payment-password prompt on the real-name linking screen as the password field
 * gains or loses focus.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class PayPasswordFocusListener implements View.OnFocusChangeListener {

    final RelevanceRealNameActivity activity;
    PayPasswordFocusListener(RelevanceRealNameActivity value) {
        super();
        this.activity = value;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            this.activity.passwordPromptText.setVisibility(View.GONE);
        }
        else if(this.activity.passwordInput.getText().toString().length() != 6) {
            this.activity.passwordPromptText.setText("支付密码应为6位数字");
            this.activity.passwordPromptText.setVisibility(View.VISIBLE);
        }

    }
}
