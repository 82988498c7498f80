/*
 * Shows the delete icon beside accountEdit when the field gains focus with non-blank text, and
 * hides the icon when focus is lost.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ChargeWaterAccountClearFocusListener implements android.view.View.OnFocusChangeListener {
    final ChargeWaterActivity activity;

    ChargeWaterAccountClearFocusListener(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }

    public final void onFocusChange(View view, boolean flag) {
        if(flag)
        {
            String s = activity.accountEdit.getText().toString().trim();
            // When focus is gained on text that is blank after trim, neither branch runs and the
            // icon keeps its current visibility.
            if(s.length() > 0)
            {
                activity.deleteIcon.setVisibility(View.VISIBLE);
                return;
            }
        } else
        {
            activity.deleteIcon.setVisibility(View.GONE);
        }
    }
}
