package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

//管理免密支付修改事件监听器
final class ManageModifyClickListener implements View.OnClickListener
{
    final AvoidPasswordManageActivity activity;

    ManageModifyClickListener(AvoidPasswordManageActivity avoidpasswordmanageactivity)
    {
        activity = avoidpasswordmanageactivity;
    }

    /**
     * The flag set here is not cleared in this listener; the modify screen clears it when it opens.
     */
    public final void onClick(View view)
    {
        // 防止重复提交
        if (!activity.appConfig.isAutoLogin())
        {
            activity.appConfig.setAutoLogin(true);
            //跳转到修改金额页面
            Intent intent = new Intent();
            // Passes the current extras on, so the modify page gets the same data as this page.
            intent.putExtras(activity.extras);
            intent.setClass(activity, AvoidPasswordModifyMoneyActivity.class);
            activity.startActivity(intent);
        }
    }
}
