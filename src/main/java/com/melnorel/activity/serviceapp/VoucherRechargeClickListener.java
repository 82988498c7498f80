/*
 * Starts AccNetBankRecharge1Activity for a result from the voucher list screen, with request code
 * 1 and the extra "recharge_type" set to "1". MyVoucherActivity then receives the outcome in
 * onActivityResult under code 1.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

final class VoucherRechargeClickListener implements View.OnClickListener
{
    final MyVoucherActivity activity;

    VoucherRechargeClickListener(MyVoucherActivity paramMyVoucherActivity)
    {
        this.activity = paramMyVoucherActivity;
    }

    public final void onClick(View paramView)
    {
        Intent localIntent = new Intent();
        localIntent.putExtra("recharge_type", "1");
        localIntent.setClass(activity, AccNetBankRecharge1Activity.class);
        activity.startActivityForResult(localIntent, 1);
    }
}
