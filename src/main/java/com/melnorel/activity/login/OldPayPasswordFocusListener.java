/*
 * On blur, shows an error for an old pay password under 6 characters and then refreshes the button
 * state; on focus gain it hides that error.
 */
package com.melnorel.activity.login;

import android.view.View;

final class OldPayPasswordFocusListener implements View.OnFocusChangeListener {
    private final ResetLoginAndPayPasswordActivity activity;

	OldPayPasswordFocusListener(ResetLoginAndPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        String oldPayPwdValue = activity.oldPayPwdInput.getText().toString();
        if (hasFocus) {
            activity.oldPayPwdError.setVisibility(View.GONE);
        } else {
            // Only the length is checked here, so any 6-character value passes, letters included.
            if (oldPayPwdValue.length() < 6) {
                activity.oldPayPwdError.setText("旧支付密码位数不足！请输入正确的6位旧支付密码。");
                activity.oldPayPwdError.setVisibility(View.VISIBLE);
            }
            activity.updateButtonState();
        }
    }
}
