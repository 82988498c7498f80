/*
 * Dialog button handler that dismisses the progress dialog, unregisters the activity's recevie
 * receiver and then continues with the stored menu action.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class ReceiverCloseListener implements android.content.DialogInterface.OnClickListener
{

    final NoLoginActivity activity;
    private final String action;

    ReceiverCloseListener(NoLoginActivity nologinactivity, String s)
    {
        super();
        activity = nologinactivity;
        action = s;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.progressDialog.dismiss();
        // The receiver must still be registered at this point, because unregisterReceiver throws
        // IllegalArgumentException otherwise.
        activity.unregisterReceiver(activity.recevie);
        activity.handleMenuAction(action);
    }
}
