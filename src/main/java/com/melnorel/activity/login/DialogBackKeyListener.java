/*
 * Key listener for the initial-password hint dialog that consumes two key codes, so those keys do
 * not close the dialog.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements android.content.DialogInterface.OnKeyListener {
    private final InitPasswordHintListener parentListener;

	DialogBackKeyListener(InitPasswordHintListener parent) {
        parentListener=parent;
    }

    // consumes the search (84) and back (4) keys so the dialog stays open
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
        if (84 == keyCode || 4 == keyCode) {
            return true;
        }
        // Any other key returns false and gets the dialog's default handling.
        return false;
    }
}
