/*
 * Opens ChangeLoginPswActivity from the account screen when clicked, passing no extras.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

final class OpenLoginPswListener implements View.OnClickListener {
    final AccountActivity activity;

    OpenLoginPswListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, ChangeLoginPswActivity.class);
        this.activity.startActivity(intent);
    }
}
