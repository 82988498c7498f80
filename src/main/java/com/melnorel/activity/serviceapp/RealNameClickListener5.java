/*
 * Routes a click on the real-name row by the status string in activity.config. "00" opens
 * RealNameCertiActivity, "01" opens RealNameAuthenticationInfoActivity, "02" makes the row
 * unclickable and unfocusable, and any other value does nothing.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

/**
 * 实名认证
 * 
 * @Title: RealNameClickListener5
 */
final class RealNameClickListener5 implements View.OnClickListener
{
    /**
     * Constructor
     * 
     * @param activity
     *            Activity
     * @param rlRealName
     *            RelativeLayout
     */
    RealNameClickListener5(ServiceappActivity activity, RelativeLayout rlRealName)
    {
        this.activity = activity;
        this.rlRealName = rlRealName;
    }

    final ServiceappActivity                    activity;
    private final RelativeLayout rlRealName;

    @Override
    public final void onClick(View v)
    {
        // The status is the receiver of equals, so a null status throws NullPointerException.
        if (activity.config.getRealNameStatus().equals("00")) // 00未实名
        {
            Intent intent = new Intent();
            intent.setClass(activity, RealNameCertiActivity.class);
            activity.startActivity(intent);
        }
        else if (activity.config.getRealNameStatus().equals("02"))
        {
            // After "02", the row stops taking clicks, and nothing in this listener turns clicks
            // back on.
            rlRealName.setClickable(false);
            rlRealName.setFocusable(false);
        }
        else if (activity.config.getRealNameStatus().equals("01"))// 01实名认证通过
        {
            Intent intent = new Intent();
            intent.setClass(activity, RealNameAuthenticationInfoActivity.class);
            activity.startActivity(intent);
        }
    }
}
