/*
 * Fills the login form when a row of the saved-account list is tapped. The account string goes
 * into the phone field; if accountStore has a record for it, the password and both checkboxes are
 * restored from that record.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.widget.AdapterView;

import com.talrolor.pay.util.TransactionInfo;

final class AccountItemClickListener implements AdapterView.OnItemClickListener
{
    final LoginActivity activity;

    AccountItemClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
	public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The flag stays false while the fields are set from code. Because of that, checking
        // rememberCheck below skips the confirmation prompt in RememberPasswordCheckListener. It
        // is switched back on at the end.
        activity.textWatcherEnabled = false;
        String account = (String) activity.accountList.get(position);
        activity.phoneInput.setText(account);
        TransactionInfo info = activity.accountStore.queryByUserName(account);
        if (info != null)
        {
            activity.passwordInput.setText(info.getOrderDesc());
            activity.rememberCheck.setChecked(info.getStock() > 0);
            activity.autoLoginCheck.setChecked(info.getPrice() > 0);
        }
        // Puts the cursor after the last character of the filled account.
        activity.phoneInput.setSelection(activity.phoneInput.getText().toString().length());
        activity.textWatcherEnabled = true;
    }
}
