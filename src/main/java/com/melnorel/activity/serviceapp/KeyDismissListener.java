package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the security-auth dialog. Returning true marks a key as handled, and all other
 * keys reach the dialog as usual.
 */
final class KeyDismissListener
    implements android.content.DialogInterface.OnKeyListener
{

    KeyDismissListener(ServiceMenuListener servicemenulistener)
    {
        listener = servicemenulistener;
    }

    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        // Consumes the search (84) and back (4) keys so they cannot close the dialog
        return 84 == i || 4 == i;
    }

    final ServiceMenuListener listener;
}
