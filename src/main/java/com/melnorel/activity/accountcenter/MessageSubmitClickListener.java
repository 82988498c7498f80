/*
 * Submits the SMS code through openAvoidPassword when the confirm button is tapped.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

//提交按钮点击事件监听器
final class MessageSubmitClickListener implements View.OnClickListener
{
    final AvoidPasswordMessageActivity activity;

    MessageSubmitClickListener(AvoidPasswordMessageActivity avoidpasswordmessageactivity)
    {
        activity = avoidpasswordmessageactivity;
    }

    public final void onClick(View view)
    {
        // 防止重复提交校验
        if (!activity.appConfig.isSubmitting())
        {
            // Stays true until a reply handler clears it, so repeated taps before the reply send
            // only one request.
            activity.appConfig.setSubmitting(true);
            //免密支付开通
            activity.openAvoidPassword();
        }
    }
}
