/*
 * Recomputes ChargeWaterActivity's submit state whenever the watched compound button changes,
 * whichever way it changes.
 */
package com.melnorel.activity.serviceapp;

import android.widget.CompoundButton;

final class ChargeWaterCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ChargeWaterActivity activity;
    ChargeWaterCheckedChangeListener(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        activity.updateSubmitState();
    }
}
