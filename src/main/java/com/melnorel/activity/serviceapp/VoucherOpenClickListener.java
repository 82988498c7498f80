/*
 * Opens MyVoucherActivity from Myelectronicuse with an empty intent, so the target screen gets no
 * extras from the current voucher.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class VoucherOpenClickListener implements View.OnClickListener {
    final Myelectronicuse activity;

    VoucherOpenClickListener(Myelectronicuse myelectronicuse){
        activity = myelectronicuse;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MyVoucherActivity.class);
        activity.startActivity(intent);
    }
}
