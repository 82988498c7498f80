/*
 * Enables the activity's button exactly while the watched compound button is checked, and disables
 * it when unchecked. AvoidPasswordModeChangeListener also sets the same button when the mode
 * changes.
 */
package com.melnorel.activity.ipos;

import android.widget.CompoundButton;

final class AvoidPasswordSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final OpenAvoidPasswordBusinessActivity activity;

    AvoidPasswordSwitchListener(OpenAvoidPasswordBusinessActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.button.setEnabled(true);
        } else {
            activity.button.setEnabled(false);
        }
    }
}
