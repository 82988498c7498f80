/*
 * Re-evaluates the submit button state through the activity whenever the bound checkbox changes,
 * whichever way it changed.
 */
package com.melnorel.activity.accountcenter;

import android.widget.CompoundButton;

final class SubmitCheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {
    final ShortcutContractSubmitActivity activity;

    SubmitCheckedChangeListener(ShortcutContractSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateSubmitButtonState();
    }
}
