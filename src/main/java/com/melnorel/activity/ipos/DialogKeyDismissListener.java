/*
 * Closes the captured AlertDialog when search or back is pressed and returns true so the key is
 * consumed; other keys return false and reach the dialog's normal handling.
 */
package com.melnorel.activity.ipos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class DialogKeyDismissListener implements OnKeyListener {
    final IposPayOrderSuccessAc activity;
    private final AlertDialog dialog;

    DialogKeyDismissListener(IposPayOrderSuccessAc ipospayordersuccessac, final AlertDialog dialog) {
        activity = ipospayordersuccessac;
        this.dialog = dialog;
    }

    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyevent) {
        boolean flag2 = false;
        boolean flag;
        // The key action is not checked, so this runs for both the down and the up event of each
        // press.
        if (KeyEvent.KEYCODE_SEARCH == i || KeyEvent.KEYCODE_BACK == i) {
            dialog.dismiss();
            flag = true;
        } else {
            flag = false;
        }
        flag2 = flag;
        return flag2;
    }
}
