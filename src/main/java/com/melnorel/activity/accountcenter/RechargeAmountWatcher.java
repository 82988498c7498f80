/*
 * Checks the recharge amount after each edit and leaves nextButton enabled only for an accepted
 * value, writing any error into tipView. Only afterTextChanged does any work; the other two
 * callbacks are empty.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.graphics.Color;

import com.talrolor.pay.util.UiHelper;

final class RechargeAmountWatcher implements TextWatcher {
    final ShortcutRechargeActivity activity;

    RechargeAmountWatcher(ShortcutRechargeActivity shortcutRechargeActivity) {
        this.activity = shortcutRechargeActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String amount = this.activity.recharge_edit.getText().toString().trim();
        // An empty field clears the tip and disables the button before checkAmount is ever called.
        if (amount.equals("")) {
            this.activity.nextButton.setEnabled(false);
            this.activity.tipView.setText("");
            return;
        }
        // The limit is 10000000.0. Results: 0 is blank, 2 too many decimals, 3 over the limit,
        // 4 zero or not a number, anything else accepted.
        int result = UiHelper.checkAmount(this.activity.recharge_edit.getText().toString(), 10000000.0f);
        if (amount.equals("0")) {
            this.activity.tipView.setText("充值金额不能为0，请重新输入。");
            this.activity.nextButton.setEnabled(false);
        } else if (amount.length() <= 1 || !amount.startsWith("0") || amount.startsWith("0.")) {
            if (result == 0) {
                // Result 0 only shows a toast, and leaves nextButton and tipView as they were.
                UiHelper.showToastWithDuration(this.activity.self, "请输入正确的充值金额。", 1);
            } else if (result == 2) {
                this.activity.tipView.setText("所输金额小数点位数超限，仅支持小数点后两位，请重新输入。");
                this.activity.tipView.setTextColor(Color.RED);
                this.activity.nextButton.setEnabled(false);
            } else if (result == 3) {
                this.activity.tipView.setText("所输金额超过最大限额。");
                this.activity.tipView.setTextColor(Color.RED);
                this.activity.nextButton.setEnabled(false);
            } else if (result == 4) {
                this.activity.tipView.setText("输入金额不能为0，请重新输入。");
                this.activity.tipView.setTextColor(Color.RED);
                this.activity.nextButton.setEnabled(false);
            } else {
                this.activity.tipView.setText("");
                this.activity.nextButton.setEnabled(true);
            }
        } else {
            this.activity.tipView.setText("充值金额不能为0，请重新输入。");
            this.activity.nextButton.setEnabled(false);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
