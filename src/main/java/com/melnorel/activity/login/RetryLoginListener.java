/*
 * Dialog button handler that closes its dialog and resumes the flow through
 * NoLoginActivity.continueAction with the string captured at construction.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class RetryLoginListener implements android.content.DialogInterface.OnClickListener
{

    final NoLoginActivity activity;
    private final android.app.AlertDialog dialog;
    private final String message;

    RetryLoginListener(NoLoginActivity nologinactivity, android.app.AlertDialog alertdialog, String s)
    {
        super();
        activity = nologinactivity;
        dialog = alertdialog;
        message = s;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
        // Neither the dialog interface nor the button index affects this call; only the stored
        // string does.
        NoLoginActivity.continueAction(activity, message);
    }
}
