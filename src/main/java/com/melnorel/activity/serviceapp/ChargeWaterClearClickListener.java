/*
 * Clears accountEdit and hides the delete icon when the clear control is tapped.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ChargeWaterClearClickListener implements android.view.View.OnClickListener {
    final ChargeWaterActivity activity;
    ChargeWaterClearClickListener(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }

    public final void onClick(View view) {
        activity.accountEdit.setText("");
        activity.deleteIcon.setVisibility(View.GONE);
    }
}
