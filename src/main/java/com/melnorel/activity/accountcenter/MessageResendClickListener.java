/*
 * Asks for a new SMS code when the resend button is tapped, guarded by the shared submitting flag.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

//重新发送验证码按钮事件监听器
final class MessageResendClickListener implements View.OnClickListener
{
    final AvoidPasswordMessageActivity activity;

    MessageResendClickListener(AvoidPasswordMessageActivity avoidpasswordmessageactivity)
    {
        activity = avoidpasswordmessageactivity;
    }

    public final void onClick(View view)
    {
        // 防止重复提交校验
        if (!activity.appConfig.isSubmitting())
        {
            // Set before requestVerifyCode; MessageCodeHandler clears it when the reply arrives,
            // so taps in between are ignored.
            activity.appConfig.setSubmitting(true);
            //获取验证码
            AvoidPasswordMessageActivity.requestVerifyCode(activity);
        }
    }
}
