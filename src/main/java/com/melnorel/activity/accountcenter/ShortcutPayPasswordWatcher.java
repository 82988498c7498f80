/*
 * Checks the pay password on each keystroke: a trimmed length of exactly 6 enables nextButton and
 * clears the hint, and any other length disables it and shows the hint.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

final class ShortcutPayPasswordWatcher implements TextWatcher {
    private int inputType;
    final ShortcutAddBankConfirmActivity activity;

    public ShortcutPayPasswordWatcher(ShortcutAddBankConfirmActivity activity) {
        this.activity = activity;
        this.inputType = 1;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String password = activity.pswEditText.getText().toString().trim();
        // Each keystroke in the password field also refreshes the activity's dynSms from the SMS
        // field.
        activity.dynSms = activity.validityEditText.getText().toString().trim();
        String bankCardNumber = activity.cardEditText.getText().toString().trim();

        if (password.length() != 6) {
            activity.pswLabel.setText("支付密码只能为6位的数字。");
            activity.nextButton.setEnabled(false);
        } else {
            activity.pswLabel.setText("");
            activity.nextButton.setEnabled(true);
        }
    }
}
