/*
 * Opens MyElectronicAc from Myelectronicuse with an empty intent; nothing about the voucher on
 * screen is passed to the new activity.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class VoucherElectronicClickListener implements View.OnClickListener {
    final Myelectronicuse activity;

    VoucherElectronicClickListener(Myelectronicuse myelectronicuse){
        activity = myelectronicuse;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MyElectronicAc.class);
        activity.startActivity(intent);

    }
}
