/*
 * Dialog key handler for the confirm screen that consumes the search and back keys by returning
 * true and lets every other key through.
 */
package com.melnorel.activity.ipos;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class ConfirmKeyListener implements OnKeyListener {
    final IposPayYYwayConfirmActivity activity;

    ConfirmKeyListener(IposPayYYwayConfirmActivity ipospayyywayconfirmactivity) {
        activity = ipospayyywayconfirmactivity;
    }

    public final boolean onKey(DialogInterface dialogInterface, int i,
                               KeyEvent keyevent) {
        // Only the key code is checked, not the action, so both the down and the up event of these
        // keys are swallowed before the dialog's own handling sees them.
        return KeyEvent.KEYCODE_SEARCH == i
                || KeyEvent.KEYCODE_BACK == i;
    }
}
