/*
 * Key listener for the AlertDialog passed in. Search and back keys close that dialog and are
 * consumed. All other keys return false and keep the dialog's default handling.
 */
package com.melnorel.activity.ipos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoginDialogKeyListener implements DialogInterface.OnKeyListener {
    final IposCashierDeskLoginActivity activity;
    private final AlertDialog dialog;

    LoginDialogKeyListener(IposCashierDeskLoginActivity ac, AlertDialog ad) {
        this.activity = ac;
        this.dialog = ad;
    }

    @Override
    public final boolean onKey(
            android.content.DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        // Search (84) or back (4) closes the dialog
        if (84 == i || 4 == i) {
            // The dialog passed to the constructor is dismissed, which may differ from the
            // dialoginterface argument.
            this.dialog.dismiss();
            return true;
        }
        return false;
    }
}
