/*
 * Validates the new payment password when its field loses focus and refreshes the reset screen's
 * confirm button.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class NewPayPswFocusListener implements View.OnFocusChangeListener {

    final ResetPayPswDirectActivity activity;
    NewPayPswFocusListener(ResetPayPswDirectActivity value) {
        super();
        this.activity = value;
    }

    /**
     * Blur warns only below 6 chars; longer input and non-digits pass here. Otherwise a match with
     * confirm hides infoText3. updateConfirmButton runs either way.
     */
    public final void onFocusChange(View view, boolean hasFocus) {
        String newPassword = this.activity.newPasswordInput.getText().toString();
        String confirmPassword = this.activity.confirmPasswordInput.getText().toString();
        if(hasFocus) {
            // Focusing hides only the new-password warning, and leaves the mismatch notice as it
            // is.
            this.activity.infoText2.setVisibility(View.GONE);
        }
        else {
            if(newPassword.length() < 6) {
                this.activity.infoText2.setText("新支付密码位数不足！请输入6位数字。");
                this.activity.infoText2.setVisibility(View.VISIBLE);
            }
            else if(newPassword.equals(confirmPassword)) {
                this.activity.infoText3.setVisibility(View.GONE);
            }

            ResetPayPswDirectActivity.updateConfirmButton(this.activity);
        }
    }
}
