/*
 * Consumes Search and Back key events on the dialog it is attached to by returning true for them.
 * Any other key returns false and gets normal handling.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchBackKeyDialogListener implements DialogInterface.OnKeyListener
{
    final LoginActivity activity;

    SearchBackKeyDialogListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_BACK == keyCode;
    }
}
