/*
 * Caches the text and delete-icon views of one account row; AccountListAdapter2 stores it as the
 * row's tag so recycled rows skip the view lookups.
 */
package com.melnorel.activity.login;

import android.widget.ImageView;
import android.widget.TextView;

final class AccountViewHolder2 {

    TextView accountText;
    ImageView deleteButton;
    final AccountListAdapter2 adapter;

    AccountViewHolder2(AccountListAdapter2 accountListAdapter2)
    {
        super();
        adapter = accountListAdapter2;
    }
}
