/*
 * Resets ElectronicAc's layout when its drawer closes. It stores the closed state in config,
 * switches the handle icon, hides the bottom bar and shows the title bar again. It then places the
 * drawer below the header and title.
 */
package com.melnorel.activity.serviceapp;

import android.widget.LinearLayout;
import android.view.View;

import com.melnorel.R;

final class DrawerClosedListener implements com.melnorel.widget.OnDrawerClosedListener {

    final ElectronicAc electronic;

    DrawerClosedListener(ElectronicAc electronic1)
    {
        super();
        electronic = electronic1;
    }

    public final void onDrawerClosed()
    {
        electronic.config.setDrawerOpened(false);
        electronic.handleImage.setBackgroundResource(R.drawable.top_dropdown);
        electronic.bottomLayout.setVisibility(View.GONE);
        electronic.basejsbTitleLayout.setVisibility(View.VISIBLE);
        // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, -2);
        // Example: a header 60 px high and a title 40 px high give a top margin of 88 on screens
        // narrower than 320 and 85 on other screens. The bottom margin is 55 in both cases.
        if(electronic.config.getScreenWidth() < 320)
            layoutparams.setMargins(0, -12 + (electronic.headerLayout.getHeight() + electronic.basejsbTitleLayout.getHeight()), 0, 55);
        else
            layoutparams.setMargins(0, -15 + (electronic.headerLayout.getHeight() + electronic.basejsbTitleLayout.getHeight()), 0, 55);
        electronic.drawer.setLayoutParams(layoutparams);
    }
}
