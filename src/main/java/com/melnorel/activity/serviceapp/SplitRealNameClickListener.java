/*
 * Routes a tap on the real-name row of Myelectronicnouse by the status string in config. Status 00
 * opens RealNameCertiActivity, 01 opens RealNameAuthenticationInfoActivity, and 02 makes the row
 * neither clickable nor focusable. Any other status does nothing.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

/** <p><b>类描述</b>：实名认证点击事件 */
final class SplitRealNameClickListener implements View.OnClickListener {
    final Myelectronicnouse activity;
    /**
     * The row disabled in the 02 case; it is supplied by the caller rather than looked up from the
     * activity.
     */
    private final RelativeLayout layout;

    SplitRealNameClickListener(Myelectronicnouse myelectronicnouse, RelativeLayout relativeLayout){
        activity = myelectronicnouse;layout = relativeLayout;
    }
    @Override
    public final void onClick(View arg0) {
        if (activity.config.getRealNameStatus().equals("00")) {// 未实名认证
            Intent intent = new Intent();
            intent.setClass(activity, RealNameCertiActivity.class);
            activity.startActivity(intent);
        } else if (activity.config.getRealNameStatus().equals("02")) {

            // Making the row unclickable stops further taps from reaching this listener while it
            // stays that way.
            layout.setClickable(false);
            layout.setFocusable(false);
        } else if (activity.config.getRealNameStatus().equals("01")) {
            Intent intent = new Intent();
            intent.setClass(activity, RealNameAuthenticationInfoActivity.class);
            activity.startActivity(intent);
        }

    }
}
