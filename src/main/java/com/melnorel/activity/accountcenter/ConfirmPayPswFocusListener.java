package com.melnorel.activity.accountcenter;

import android.view.View;

final class ConfirmPayPswFocusListener implements View.OnFocusChangeListener {

    final ResetPayPswDirectActivity activity;
    ConfirmPayPswFocusListener(ResetPayPswDirectActivity value) {
        super();
        this.activity = value;
    }

    /**
     * On blur, under 6 chars gives the length warning. Otherwise any difference from the new
     * password gives the mismatch warning, and matching text leaves infoText3 as it was.
     * updateConfirmButton runs either way.
     */
    public final void onFocusChange(View view, boolean hasFocus) {
        String newPassword = this.activity.newPasswordInput.getText().toString();
        String confirmPassword = this.activity.confirmPasswordInput.getText().toString();
        if(hasFocus) {
            this.activity.infoText3.setVisibility(View.GONE);
        }
        else {
            if(confirmPassword.length() < 6) {
                this.activity.infoText3.setText("重复支付密码位数不足！请输入6位数字。");
                this.activity.infoText3.setVisibility(View.VISIBLE);
            }
            else if(newPassword.length() != confirmPassword.length() || !newPassword.equals(confirmPassword)) {
                this.activity.infoText3.setText("两次支付密码输入不一致！");
                this.activity.infoText3.setVisibility(View.VISIBLE);
            }

            ResetPayPswDirectActivity.updateConfirmButton(this.activity);
        }
    }
}
