/*
 * Acts on taps of the real-name row according to appConfig's status. '00' opens
 * RealNameCertiActivity, '01' opens RealNameAuthenticationInfoActivity, '02' makes the given
 * layout neither clickable nor focusable, and any other status does nothing.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 实名认证点击
 */
final class RealNameClickListener implements View.OnClickListener {
    private final RelativeLayout layout;
    final AccountActivity activity;

    RealNameClickListener(AccountActivity accountActivity, RelativeLayout relativeLayout) {
        this.activity = accountActivity;
        this.layout = relativeLayout;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        if (this.activity.appConfig.getRealNameStatus().equals("00")) {
            intent = new Intent();
            intent.setClass(this.activity, RealNameCertiActivity.class);
            this.activity.startActivity(intent);
        } else if (this.activity.appConfig.getRealNameStatus().equals("02")) {
            // Status '02' disables the row itself instead of opening a screen, so later taps on it
            // no longer reach this listener.
            this.layout.setClickable(false);
            this.layout.setFocusable(false);
        } else if (this.activity.appConfig.getRealNameStatus().equals("01")) {
            intent = new Intent();
            intent.setClass(this.activity, RealNameAuthenticationInfoActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
