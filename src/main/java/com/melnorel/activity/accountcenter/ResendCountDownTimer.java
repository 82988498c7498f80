/*
 * Counts down 180 seconds after a code is sent, keeping the get-code button disabled with a
 * seconds label, then re-enables it.
 */
package com.melnorel.activity.accountcenter;

import android.os.CountDownTimer;

// 重新获取短信验证码计时器（180秒内）
final class ResendCountDownTimer extends CountDownTimer
{
    final AvoidPasswordMessageActivity activity;

    public ResendCountDownTimer(AvoidPasswordMessageActivity avoidpasswordmessageactivity)
    {
        // 0x2bf20 is 180000 ms in total, with a tick every 1000 ms.
        super(0x2bf20L, 1000L);
        activity = avoidpasswordmessageactivity;
    }

    //完成事件，启动重新获取短信验证码，并修改显示为“获取短信验证码”
    public final void onFinish()
    {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText("\u83b7\u53d6\u77ed\u4fe1\u9a8c\u8bc1\u7801");
    }

    //周期事件，大于0秒时不可点击，显示为“XX秒后重新获取短信验证码”
    public final void onTick(long l)
    {
        activity.getCodeButton.setEnabled(false);
        // Integer division truncates the remaining time, so 179400 ms shows as 179.
        activity.getCodeButton.setText((new StringBuilder(String.valueOf(l / 1000L))).append("\u79d2\u540e\u91cd\u65b0\u83b7\u53d6\u77ed\u4fe1\u9a8c\u8bc1\u7801").toString());
    }
}
