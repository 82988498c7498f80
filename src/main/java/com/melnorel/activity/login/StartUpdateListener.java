/*
 * Dialog button handler that starts an update. It dismisses the prompt, starts UpdateService with
 * the activity's titleId, shows an update progress dialog built with canSkip and the follow-up
 * action, and registers the update receiver on the activity.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.talrolor.pay.service.UpdateService;

final class StartUpdateListener implements android.content.DialogInterface.OnClickListener
{

    final NoLoginActivity activity;
    private final android.app.AlertDialog dialog;
    private final boolean canSkip;
    private final String action;

    StartUpdateListener(NoLoginActivity nologinactivity, android.app.AlertDialog alertdialog, boolean flag, String s)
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
        Intent intent = new Intent(activity, UpdateService.class);
        intent.putExtra("titleId", activity.titleId);
        activity.startService(intent);
        // canSkip and action are not used in this handler; they are only forwarded to the progress
        // dialog.
        NoLoginActivity.showUpdateProgressDialog(activity, canSkip, action);
        NoLoginActivity.registerUpdateReceiver(activity);
    }
}
