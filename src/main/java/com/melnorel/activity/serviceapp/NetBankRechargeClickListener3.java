/*
 * On click, opens AccNetBankRecharge1Activity with recharge_type "1" through
 * startActivityForResult. Any result comes back to ServiceappActivity with request code 1.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

/**
 * 网银充值
 * 
 * @Title: NetBankRechargeClickListener3
 */
final class NetBankRechargeClickListener3 implements View.OnClickListener
{
    /**
     * Constructor
     * 
     * @param activity
     *            Activity
     */
    NetBankRechargeClickListener3(ServiceappActivity activity)
    {
        this.activity = activity;
    }

    final ServiceappActivity activity;

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent();
        intent.putExtra("recharge_type", "1");
        intent.setClass(activity, AccNetBankRecharge1Activity.class);
        activity.startActivityForResult(intent, 1);
    }
}
