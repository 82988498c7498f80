/*
 * Runs the bill query when the query button is tapped, after a length check on the account. The
 * config's auto-login flag doubles as a busy flag that AccountQueryHandler clears when the reply
 * arrives.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

final class AccountSubmitClickListener
  implements android.view.View.OnClickListener
{

    ChargeElectricityActivity activity;

    AccountSubmitClickListener(ChargeElectricityActivity chargeelectricityactivity)
    {
        activity = chargeelectricityactivity;
    }

    public final void onClick(View view)
    {
        // While the flag is set, a query is in flight and further taps are ignored.
        if(!activity.config.isAutoLogin())
        {
            activity.config.setAutoLogin(true);
            // The length is untrimmed, so spaces count. A 29-character entry is rejected and the
            // flag is reset so the user can retry. An empty entry passes this check.
            if(activity.accountEdit.getText().toString().length() > 28)
            {
                DialogUtil.showAlert(activity, "温馨提示", "用户号长度应为1-28位。");
                activity.config.setAutoLogin(false);
            } else
            {
            	//查询按钮点击后，查询用户信息
            	ChargeElectricityActivity.queryBill(activity);
            }
        }
    }
}
