/*
 * Checks the confirm-pay-password field when it loses focus and hides its error when it gains
 * focus. On blur, a value under 6 characters, or one that differs from the new pay password, puts
 * a message in confirmPayPwdError. The activity's button state is then refreshed.
 */
package com.melnorel.activity.login;

import android.view.View;

final class ConfirmPayPasswordFocusListener implements View.OnFocusChangeListener {
    private final ResetLoginAndPayPasswordActivity activity;

	ConfirmPayPasswordFocusListener(ResetLoginAndPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String newPayPwdValue = activity.newPayPwdInput.getText().toString();
        String confirmPayPwdValue = activity.confirmPayPwdInput.getText().toString();
        if (hasFocus) {
            activity.confirmPayPwdError.setVisibility(View.GONE);
        } else {
            if (confirmPayPwdValue.length() < 6) {
            	activity.confirmPayPwdError.setText("重复支付密码位数不足！请输入6位数字。");
            	activity.confirmPayPwdError.setVisibility(View.VISIBLE);
            } else {
                // Different lengths already mean unequal, for example 123456 against 1234567. The
                // equals call catches same-length differences, such as 123456 against 123457.
                if ((newPayPwdValue.length() != confirmPayPwdValue.length())||!newPayPwdValue.equals(confirmPayPwdValue)) {
                    activity.confirmPayPwdError.setText("两次支付密码输入不一致！");
                    activity.confirmPayPwdError.setVisibility(View.VISIBLE);
                }
            }
            // Runs after either check, even when no error was shown, so the button state reflects
            // the latest blur.
            activity.updateButtonState();
        }
    }
}
