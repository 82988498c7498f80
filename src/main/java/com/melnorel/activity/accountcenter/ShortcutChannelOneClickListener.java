/*
 * Switches the activity to tab 1 when the view is tapped; ShortcutChannelTwoClickListener does the
 * same for tab 2.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class ShortcutChannelOneClickListener implements View.OnClickListener {
    final ShortcutChannleAndCancellingActivity activity;

    ShortcutChannelOneClickListener(ShortcutChannleAndCancellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.switchTab(1);
    }
}
