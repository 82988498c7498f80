/*
 * Handles the positive button of the account-delete dialog. It removes the row's account from the
 * adapter and from the activity's account store, then refills the login form from the first
 * account still stored, or clears the form if none remain.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

import com.talrolor.pay.util.TransactionInfo;

final class ConfirmDeleteListener2
    implements android.content.DialogInterface.OnClickListener
{

    final DeleteAccountClickListener2 parent;
    private final int position;

    ConfirmDeleteListener2(DeleteAccountClickListener2 deleteaccountclicklistener2, int i)
    {
        super();
        parent = deleteaccountclicklistener2;
        position = i;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // remove(int) returns the removed element. The following remove(Object) drops one further
        // equal entry if the list still holds one.
        String s = (String)parent.adapter.accounts.remove(position);
        parent.adapter.accounts.remove(s);
        parent.adapter.notifyDataSetChanged();
        parent.adapter.loginActivity.accountStore.deleteAccount(s);
        parent.adapter.loginActivity.phoneInput.setText("");
        // savedAccounts is reloaded after the delete, so index 0 below is the first remaining
        // account.
        parent.adapter.loginActivity.savedAccounts = parent.adapter.loginActivity.accountStore.queryAll();
        if(parent.adapter.loginActivity.savedAccounts.size() > 0)
        {
            new TransactionInfo();
            // textWatcherEnabled is held false while the fields are filled here and set true again
            // afterwards, so code that checks the flag can tell these edits apart from typing.
            parent.adapter.loginActivity.textWatcherEnabled = false;
            TransactionInfo transactioninfo = (TransactionInfo)parent.adapter.loginActivity.savedAccounts.get(0);
            parent.adapter.loginActivity.phoneInput.setText(transactioninfo.getOrderName());
            parent.adapter.loginActivity.passwordInput.setText(transactioninfo.getOrderDesc());
            // Stock and price are read as flags: a value above zero checks the box. For example,
            // stock 1 checks remember, and stock 0 leaves it unchecked.
            parent.adapter.loginActivity.rememberCheck.setChecked(transactioninfo.getStock() > 0);
            parent.adapter.loginActivity.autoLoginCheck.setChecked(transactioninfo.getPrice() > 0);
            parent.adapter.loginActivity.textWatcherEnabled = true;
        } else
        {
            parent.adapter.loginActivity.passwordInput.setText("");
            parent.adapter.loginActivity.rememberCheck.setChecked(false);
            parent.adapter.loginActivity.autoLoginCheck.setChecked(false);
        }
    }

}
