package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for a NoLoginActivity dialog. Every other key returns false and gets the dialog's
 * default handling.
 */
final class NoLoginDialogBackKeyListener implements android.content.DialogInterface.OnKeyListener
{
    final NoLoginActivity activity;

    NoLoginDialogBackKeyListener(NoLoginActivity nologinactivity)
    {
        super();
        activity = nologinactivity;
    }

    // Consumes the search (84) and back keys so the dialog stays open
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        return 84 == i || KeyEvent.KEYCODE_BACK == i;
    }
}
