/*
 * Sends a tap on the real-name row to a screen chosen by config.getRealNameStatus().
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

final class RealNameClickListener implements android.view.View.OnClickListener {

    final ElectronicAc electronic;
    private final RelativeLayout layout;

    RealNameClickListener(ElectronicAc electronic1, RelativeLayout relativelayout)
    {
        super();
        electronic = electronic1;
        layout = relativelayout;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        // Status "00" opens RealNameCertiActivity. Status "01" opens
        // RealNameAuthenticationInfoActivity. Status "02" makes the row unclickable and
        // unfocusable, so later taps do nothing. Any other status does nothing.
        if(electronic.config.getRealNameStatus().equals("00"))
        {
            intent.setClass(electronic, RealNameCertiActivity.class);
            electronic.startActivity(intent);
        } else
        if(electronic.config.getRealNameStatus().equals("02"))
        {
            layout.setClickable(false);
            layout.setFocusable(false);
        } else
        if(electronic.config.getRealNameStatus().equals("01"))
        {
            intent.setClass(electronic, RealNameAuthenticationInfoActivity.class);
            electronic.startActivity(intent);
        }
    }
}
