package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.Toast;

/**
 * 验证码确认点击监听器
 */
final class CaptchaConfirmListener implements View.OnClickListener {
    final ElectronicDetailAc activity;

    CaptchaConfirmListener(ElectronicDetailAc ac) {
        this.activity = ac;
    }

    /** 监听事件 */
    @Override
    public final void onClick(View v) {
        // 验证输入验证码
        if (this.activity.inputcode.getText().toString().length() == 0 
                && this.activity.controlrule > 0) {
            // Empty input is blocked only when verifyMode is above 0. Otherwise submitVerifyCode runs
            // even with no input.
            Toast.makeText(this.activity, "请输入验证码", Toast.LENGTH_LONG).show();
        } else {
            // 执行验证操作
            this.activity.submitVerifyCode();
        }
    }
}
