/*
 * Submit handler for the confirm screen. It stores the trimmed code from bankPswEdit, and calls
 * submitPayment only when a code has been sent, the field is not empty and no submission is in
 * progress, setting the submitting flag first. A tap made while a submission is in progress does
 * nothing, and ResendVerifyHandler clears the flag when its reply arrives.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

import com.talrolor.pay.util.UiHelper;

final class VerifyCodeClickListener implements View.OnClickListener {
    final ShortcutRechargeConfirmActivity activity;

    VerifyCodeClickListener(ShortcutRechargeConfirmActivity shortcutRechargeConfirmActivity) {
        this.activity = shortcutRechargeConfirmActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dynamicSmsCode = this.activity.bankPswEdit.getText().toString().trim();
        if (this.activity.smsSent) {
            if (this.activity.dynamicSmsCode.length() == 0) {
                UiHelper.showToast(this.activity, "验证码不能为空").show();
            } else if (!this.activity.config.isSubmitting()) {
                this.activity.config.setSubmitting(true);
                this.activity.submitPayment();
            }
        } else {
            UiHelper.showToast(this.activity, "请先获取验证码").show();
        }
    }
}
