/*
 * Fills the login form from a remembered account when the user picks a phone number from the
 * history list. It reads the chosen number, looks up the stored record, and copies its saved
 * password and flags into the form. It then moves the cursor to the end and closes the popup if it
 * is showing.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.widget.AdapterView;

import com.talrolor.pay.util.TransactionInfo;

final class LoginAccountItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity activity;

    LoginAccountItemClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // textWatcherEnabled stays false during all the programmatic edits below and is set back
        // to true only at the end.
        this.activity.textWatcherEnabled = false;
        String str = (String) this.activity.phoneHistory.get(i);
        this.activity.phoneInput.setText(str);
        TransactionInfo queryAccount = this.activity.accountStore.queryByUserName(str);
        if (queryAccount != null) {
            // The stored record keeps the password in its order-description field, uses stock > 0
            // for "remember" and uses price > 0 for auto-login. With no record, the form keeps its
            // previous password and checkbox states.
            this.activity.passwordInput.setText(queryAccount.getOrderDesc());
            boolean z = queryAccount.getStock() > 0;
            this.activity.rememberCheck.setChecked(z);
            this.activity.autoLoginCheck.setChecked(queryAccount.getPrice() > 0);
        }
        this.activity.phoneInput.setSelection(this.activity.phoneInput.getText().toString().length());
        if (this.activity.accountPopup != null && this.activity.accountPopup.isShowing()) {
            this.activity.accountPopup.dismiss();
        }
        this.activity.textWatcherEnabled = true;
    }
}
