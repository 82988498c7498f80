/*
 * Routes a click on the real-name entry by the account's real-name status in appConfig. Status 00
 * opens RealNameCertiActivity, 01 opens RealNameAuthenticationInfoActivity, and 02 makes the given
 * layout neither clickable nor focusable.
 */
package com.melnorel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

final class RealNameClickListener
    implements View.OnClickListener
{

    /**
     * Layout supplied by the creator, which this listener disables when the status is 02.
     */
    private final RelativeLayout layout;
    final NewsCenterActivity newsCenterActivity;

    RealNameClickListener(NewsCenterActivity newscenteractivity, RelativeLayout relativelayout)
    {
        super();
        newsCenterActivity = newscenteractivity;
        layout = relativelayout;
    }

    public final void onClick(View v)
    {
        if (newsCenterActivity.appConfig.getRealNameStatus().equals("00"))
        {
            Intent intent = new Intent();
            intent.setClass(newsCenterActivity, RealNameCertiActivity.class);
            newsCenterActivity.startActivity(intent);
            return;
        }
        if (newsCenterActivity.appConfig.getRealNameStatus().equals("02"))
        {
            // Once disabled, the layout no longer passes taps to this listener; any status other
            // than 00, 01 or 02 does nothing at all.
            layout.setClickable(false);
            layout.setFocusable(false);
            return;
        }
        if (newsCenterActivity.appConfig.getRealNameStatus().equals("01"))
        {
            Intent intent = new Intent();
            intent.setClass(newsCenterActivity, RealNameAuthenticationInfoActivity.class);
            newsCenterActivity.startActivity(intent);
            return;
        }
    }
}
