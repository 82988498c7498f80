/*
 * Dialog button handler that dismisses its dialog and then either continues with the given menu
 * action on NoLoginActivity or exits the client.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ConfirmOrExitListener implements android.content.DialogInterface.OnClickListener
{

    final NoLoginActivity activity;
    private final android.app.AlertDialog dialog;
    private final boolean canSkip;
    private final String action;

    ConfirmOrExitListener(NoLoginActivity nologinactivity, android.app.AlertDialog alertdialog, boolean flag, String s)
    {
        super();
        activity = nologinactivity;
        dialog = alertdialog;
        canSkip = flag;
        action = s;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
        // When canSkip is true, handleMenuAction(action) runs; when it is false, exitClient runs
        // instead, so action is used only when skipping is allowed.
        if(canSkip)
            activity.handleMenuAction(action);
        else
            activity.exitClient();
    }
}
