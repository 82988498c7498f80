/*
 * Opens the agreement screen from the amount screen by starting AvoidPasswordAgreementActivity
 * with a bare explicit intent; no extras are passed and the current screen stays open.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

// 打开免密支付协议的事件
final class AvoidPasswordAgreementClickListener implements View.OnClickListener
{
    final AvoidPasswordActivity activity;

    AvoidPasswordAgreementClickListener(AvoidPasswordActivity avoidpasswordactivity)
    {
        activity = avoidpasswordactivity;
    }

    //免密支付开通交易协议显示事件
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, AvoidPasswordAgreementActivity.class);
        activity.startActivity(intent);
    }
}
