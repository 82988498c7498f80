package com.melnorel.activity.serviceapp;

import android.os.CountDownTimer;

import com.melnorel.config.ApplicationConfig;

/**
 * 应用启动时，进入主界面
 * @Title: StartupCountDownTimer
 */
final class StartupCountDownTimer extends CountDownTimer
{
    /**
     * Constructor
     * @param activity ServiceappActivity
     */
    public StartupCountDownTimer(ServiceappActivity activity)
    {
        // The timer runs for 3000 ms and ticks every 1000 ms. onTick is empty, so only onFinish
        // has any effect.
        super(3000L, 1000L);
        this.activity = activity;
    }

    final ServiceappActivity activity;

    @Override
    public final void onTick(long l)
    {
    }

    @Override
    public final void onFinish()
    {
        ServiceappActivity.markTimeDrawerFlag(activity);
        // The drawer closes by itself only when retryCount is 0. The flag is set, and the handle
        // listener and unlocking follow, either way.
        if (ApplicationConfig.retryCount == 0)
        {
            activity.drawer.animateClose();
        }
        ServiceappActivity.bindHandleTouch(activity);
        activity.drawer.unlock();
    }

}
