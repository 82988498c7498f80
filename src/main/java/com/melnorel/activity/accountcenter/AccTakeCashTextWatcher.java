/*
 * Watches the withdrawal amount field and the pay-password field of AccTakeCashActivity, and keeps
 * its next button and two hint views in step with what they contain. Each change in either field
 * rereads both fields from the activity, so one class serves both, and the type given at
 * construction decides which field's checks run. The button is re-enabled only when the amount
 * hint is empty and the trimmed password is exactly six characters long.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrolor.pay.util.UiHelper;

/**
 * 提现框监听
 */
final class AccTakeCashTextWatcher implements TextWatcher {
    /**
     * 1提现框 2密码框
     */
    private int type = 0;
    /**
     * Activity whose payPassword, cashInput, balanceView, tipView, showInfoView and nextButton
     * fields are read and written on every change.
     */
    final AccTakeCashActivity activity;

    public AccTakeCashTextWatcher(AccTakeCashActivity activity, int i) {
        this.activity = activity;
        this.type = i;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4;
        // Both fields are read fresh from the activity rather than from charSequence, because the
        // watcher on one field also needs the other field's current value.
        String pswStr = this.activity.payPassword.getText().toString().trim();
        String amountStr = this.activity.cashInput.getText().toString().trim();
        // An empty amount or a password shorter than six characters disables the button first; the
        // checks further down can only re-enable it when the hint is empty and the password has
        // six characters.
        if (this.activity.cashInput.getText().toString().trim().equals("") || pswStr.equals("") || pswStr.length() < 6) {
            this.activity.nextButton.setEnabled(false);
        }
        if (this.type == 1) {
            // The balance text is cut to all but its last character before parsing. For example,
            // '12.50' followed by one extra character parses to 12.5, which checkAmount then
            // compares with the entered amount.
            i4 = UiHelper.checkAmount(amountStr, Float.valueOf(this.activity.balanceView.getText().toString()
                    .substring(0, this.activity.balanceView.getText().toString().length() - 1)).floatValue());
            if (4 == i4) {
                this.activity.tipView.setText("提现金额不能为0，请重新输入。");
                this.activity.nextButton.setEnabled(false);
            } else if (2 == i4) {
                this.activity.tipView.setText("小数点位数不能超过两位。");
                this.activity.nextButton.setEnabled(false);
            } else if (3 == i4) {
                this.activity.tipView.setText("提现金额余额不足，请重新输入。");
                this.activity.nextButton.setEnabled(false);
            } else {
                this.activity.tipView.setText("");
            }
        } else if (this.type == 2) {
            // A length of 1 to 5, or 7 and up, gets the six-digit hint. Only the length is tested
            // here; the characters are not checked for digits.
            if (pswStr.length() != 6 && pswStr.length() != 0) {
                this.activity.showInfoView.setText("支付密码只能为6位的数字。");
                this.activity.nextButton.setEnabled(false);
            } else if (pswStr.length() == 0) {
                this.activity.showInfoView.setText("支付密码不能为空。");
                this.activity.nextButton.setEnabled(false);
            } else {
                this.activity.showInfoView.setText("");
            }
            if (this.activity.tipView.getText().toString().trim().equals("") && pswStr.length() == 6) {
                this.activity.nextButton.setEnabled(true);
            }
        }
        // This check runs for both types, so typing a valid amount after a valid password also
        // re-enables the button.
        if (this.activity.tipView.getText().toString().trim().equals("") && pswStr.length() == 6) {
            this.activity.nextButton.setEnabled(true);
        }
    }
}
