/*
 * Opens MyVoucherActivity from the account screen when clicked, with no extras and no result
 * expected.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyVoucherActivity;

/**
 * 打开我的代金券
 */
final class OpenVoucherListener implements View.OnClickListener {
    final AccountActivity activity;

    OpenVoucherListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, MyVoucherActivity.class);
        this.activity.startActivity(intent);
    }
}
