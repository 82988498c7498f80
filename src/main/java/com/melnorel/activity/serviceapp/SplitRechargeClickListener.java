/*
 * Opens AccNetBankRecharge1Activity with recharge_type set to 1 and request code 1, so the outcome
 * comes back through the activity's onActivityResult rather than here.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

/** <p><b>类描述</b>：点击 网银充值  的监听事件 */
final class SplitRechargeClickListener implements View.OnClickListener {
    final Myelectronicnouse activity;

    SplitRechargeClickListener(Myelectronicnouse myelectronicnouse){
        activity = myelectronicnouse;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("recharge_type", "1");// 网银充值
        intent.setClass(activity, AccNetBankRecharge1Activity.class);
        activity.startActivityForResult(intent, 1);
    }

}
