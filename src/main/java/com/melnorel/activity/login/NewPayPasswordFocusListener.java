/*
 * Checks the new pay password when its field loses focus. A value that is too short shows an
 * error. A value equal to the old pay password shows a different error and clears
 * newPasswordValid, and any other value sets it. The button state is refreshed after every blur.
 */
package com.melnorel.activity.login;

import android.view.View;

final class NewPayPasswordFocusListener implements View.OnFocusChangeListener {
    private final ResetLoginAndPayPasswordActivity activity;

	NewPayPasswordFocusListener(ResetLoginAndPayPasswordActivity that) {
        this.activity = that;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String newPayPwdValue = activity.newPayPwdInput.getText().toString();
        String confirmPayPwdValue = activity.confirmPayPwdInput.getText().toString();
        String oldPayPwdValue = activity.oldPayPwdInput.getText().toString();
        if (hasFocus) {
            activity.newPayPwdError.setVisibility(View.GONE);
        } else {
            // A short value leaves newPasswordValid unchanged.
            if (newPayPwdValue.length() < 6) {
                activity.newPayPwdError.setText("新支付密码位数不足！请输入6位数字。");
                activity.newPayPwdError.setVisibility(View.VISIBLE);
            } else {
                // Covers the case where the confirm field was filled first and now matches.
                if (newPayPwdValue.equals(confirmPayPwdValue)) {
                    activity.confirmPayPwdError.setVisibility(View.GONE);
                }
                // newPasswordValid is also written by the old-login-password check, so whichever
                // of the two fields blurred last decides its value.
                if (newPayPwdValue.equals(oldPayPwdValue)) {
                    activity.newPayPwdError.setText("新支付密码与旧支付密码不能相同。");
                    activity.newPayPwdError.setVisibility(View.VISIBLE);
                    activity.newPasswordValid = false;
                } else {
                    activity.newPasswordValid = true;
                }
            }
            activity.updateButtonState();
        }
    }
}
