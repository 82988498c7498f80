/*
 * Mirrors DrawerClosedListener for the open state. It stores the opened flag in config and
 * switches the handle icon. It then lays the drawer out from the header height alone, because the
 * title bar is hidden at the end of this method. Last, it shows the bottom bar.
 */
package com.melnorel.activity.serviceapp;

import android.widget.LinearLayout;
import android.view.View;

import com.melnorel.R;

final class DrawerOpenedListener implements com.melnorel.widget.OnDrawerOpenedListener {

    final ElectronicAc electronic;

    DrawerOpenedListener(ElectronicAc electronic1)
    {
        super();
        electronic = electronic1;
    }

    public final void onDrawerOpened()
    {
        electronic.config.setDrawerOpened(true);
        electronic.handleImage.setBackgroundResource(R.drawable.top_dropup);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, -2);
        // Margins by screen width: 480 to 539 uses top header-8 and bottom 78; 540 and up uses
        // header-8 and 108; below 320 uses header-3 and 40; 320 to 479 uses header-5 and 55. For
        // example, width 500 with a 60 px header gives top 52 and bottom 78.
        if(electronic.config.getScreenWidth() >= 480 && electronic.config.getScreenWidth() < 540)
            layoutparams.setMargins(0, -8 + electronic.headerLayout.getHeight(), 0, 78);
        else
        if(electronic.config.getScreenWidth() >= 540)
            layoutparams.setMargins(0, -8 + electronic.headerLayout.getHeight(), 0, 108);
        else
        if(electronic.config.getScreenWidth() < 320)
            layoutparams.setMargins(0, -3 + electronic.headerLayout.getHeight(), 0, 40);
        else
            layoutparams.setMargins(0, -5 + electronic.headerLayout.getHeight(), 0, 55);
        electronic.drawer.setLayoutParams(layoutparams);
        electronic.bottomLayout.setVisibility(View.VISIBLE);
        electronic.basejsbTitleLayout.setVisibility(View.GONE);
    }
}
