/*
 * On blur, flags an SMS code whose length is not exactly 6 and refreshes the button state; on
 * focus gain it hides that error.
 */
package com.melnorel.activity.login;

import android.view.View;

final class SmsCodeFocusListener implements View.OnFocusChangeListener {
    private final ResetLoginAndPayPasswordActivity activity;

	SmsCodeFocusListener(ResetLoginAndPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String codeValue = activity.validationEdit.getText().toString();
        if (hasFocus) {
            activity.smsCodeError.setVisibility(View.GONE);
        } else {
            // Only the length is checked, so 12345a passes while 12345 and 1234567 are flagged.
            if (codeValue.length() != 6) {
            	activity.smsCodeError.setText("短信验证码应为6位数字！");
            	activity.smsCodeError.setVisibility(View.VISIBLE);
            }
            activity.updateButtonState();
        }
    }
}
