/*
 * Switches the activity to tab 2 when the view is tapped; ShortcutChannelOneClickListener does the
 * same for tab 1.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class ShortcutChannelTwoClickListener implements View.OnClickListener {
    final ShortcutChannleAndCancellingActivity activity;

    ShortcutChannelTwoClickListener(ShortcutChannleAndCancellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.switchTab(2);
    }
}
