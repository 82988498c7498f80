/*
 * Validates and submits the new limit when the modify button is tapped, guarded by the shared
 * submitting flag.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

//修改按钮点击事件监听器
final class ModifyMoneySubmitClickListener implements View.OnClickListener
{
    final AvoidPasswordModifyMoneyActivity activity;

    ModifyMoneySubmitClickListener(AvoidPasswordModifyMoneyActivity avoidpasswordmodifymoneyactivity)
    {
        activity = avoidpasswordmodifymoneyactivity;
    }

    public final void onClick(View view)
    {
        // 防止重复提交
        if (!activity.appConfig.isSubmitting())
        {
            activity.appConfig.setSubmitting(true);
            // The flag is already set before this check, so a rejection must clear it again. With
            // sysLimit 500, entering 600 shows an alert and resets the flag. Entering 300 goes on
            // to modifyLimit and leaves the flag set for the reply handler.
            if (Integer.parseInt(activity.moneyEditText.getText().toString()) > Integer.parseInt(activity.sysLimit))
            {
                activity.appConfig.setSubmitting(false);
                DialogUtil.showAlert(activity, "\u6e29\u99a8\u63d0\u793a", "\u8f93\u5165\u7684\u514d\u5bc6\u652f\u4ed8\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u6700\u9ad8\u9650\u989d\uff1a" + activity.sysLimit + "\u5143");
            } else
            {
                //修改交易金额
                activity.modifyLimit();
            }
        }
    }
}
