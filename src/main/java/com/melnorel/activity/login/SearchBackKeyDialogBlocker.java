package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog key listener that returns true for Search and Back, so those key events are consumed and
 * the default dialog handling does not run. All other keys return false and pass on.
 */
final class SearchBackKeyDialogBlocker implements DialogInterface.OnKeyListener
{
    final LoginActivity activity;

    SearchBackKeyDialogBlocker(LoginActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_BACK == keyCode;
    }
}
