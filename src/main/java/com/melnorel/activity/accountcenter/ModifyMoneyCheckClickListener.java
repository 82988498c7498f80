/*
 * Starts the reset-payment-password check from the modify screen by calling checkResetPayPsw with
 * appConfig's mobile number, true and null; what follows lies in that method.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

// 重置支付密码按钮的点击监听器
final class ModifyMoneyCheckClickListener implements View.OnClickListener
{
    final AvoidPasswordModifyMoneyActivity activity;

    ModifyMoneyCheckClickListener(AvoidPasswordModifyMoneyActivity avoidpasswordmodifymoneyactivity)
    {
        activity = avoidpasswordmodifymoneyactivity;
    }

    public final void onClick(View view)
    {
        //重置支付密码
        activity.checkResetPayPsw(activity, activity.appConfig.getMobileNo(), true, null);
    }
}
