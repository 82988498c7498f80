/*
 * Launches AccNetBankRecharge1Activity from Myelectronicuse with recharge_type 1 and request code
 * 1, so the outcome returns through the activity's result callback rather than here.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

final class VoucherRechargeClickListener2 implements View.OnClickListener {
    final Myelectronicuse activity;

    VoucherRechargeClickListener2(Myelectronicuse myelectronicuse){
        activity = myelectronicuse;
    }
    @Override
    public final void onClick(View arg0) {
        Intent intent = new Intent();
        intent.putExtra("recharge_type", "1");// 网银充值
        intent.setClass(activity, AccNetBankRecharge1Activity.class);
        activity.startActivityForResult(intent, 1);
    }
}
