/*
 * Switches ChargeWaterActivity to tab 2 when clicked, as the counterpart of the tab 1 listener.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ChargeWaterModeTwoClickListener implements android.view.View.OnClickListener {
    final ChargeWaterActivity activity;
    ChargeWaterModeTwoClickListener(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }

    public final void onClick(View view) {
        activity.switchTab(2);
    }
}
