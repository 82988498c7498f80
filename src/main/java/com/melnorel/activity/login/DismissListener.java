/*
 * Dialog button handler that only dismisses the NoLoginActivity's exitDialog, leaving the activity
 * and the app running.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class DismissListener implements android.content.DialogInterface.OnClickListener
{

    final NoLoginActivity activity;

    DismissListener(NoLoginActivity nologinactivity)
    {
        super();
        activity = nologinactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.exitDialog.dismiss();
    }
}
