/*
 * Switches ChargeWaterActivity to tab 1 when clicked, the same tab a chosen saved account opens.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ChargeWaterModeOneClickListener implements android.view.View.OnClickListener {
    final ChargeWaterActivity activity;
    ChargeWaterModeOneClickListener(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }

    public final void onClick(View view) {
        activity.switchTab(1);
    }
}
