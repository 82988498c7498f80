package com.melnorel.activity.accountcenter;

import android.view.View;

final class SmsCodeFocusListener implements View.OnFocusChangeListener {

    final RelevanceRealNameActivity activity;
    SmsCodeFocusListener(RelevanceRealNameActivity value) {
        super();
        this.activity = value;
    }

    /**
     * Focus in hides the prompt. Focus out warns when the length isn't 6, without checking digits,
     * then calls updateSubmitButton either way.
     */
    public final void onFocusChange(View view, boolean hasFocus) {
        String code = activity.validationCodeInput.getText().toString();
        if(hasFocus) {
            this.activity.validationPromptText.setVisibility(View.GONE);
        }
        else {
            if(code.length() != 6) {
                this.activity.validationPromptText.setText("短信验证码应为6位数字！");
                this.activity.validationPromptText.setVisibility(View.VISIBLE);
            }

            RelevanceRealNameActivity.updateSubmitButton(this.activity);
        }
    }
}
