package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Together with setCanceledOnTouchOutside(false), this leaves the OK button as the only way to
 * close the upgrade notice. Other keys return false and get default handling.
 */
final class UpgradeDialogKeyListener implements android.content.DialogInterface.OnKeyListener {
    final CardInfoCallback outer;

    UpgradeDialogKeyListener(CardInfoCallback callback) {
        super();
        outer = callback;
    }

    // Consumes the search and back keys so the dialog cannot be dismissed with them.
    @Override
    public final boolean onKey(DialogInterface dialog, int i, KeyEvent event) {
        return KeyEvent.KEYCODE_SEARCH == i || KeyEvent.KEYCODE_BACK == i;
    }
}
