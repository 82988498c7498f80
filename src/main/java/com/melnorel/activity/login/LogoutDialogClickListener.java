/*
 * On the dialog button, closes the activity's updateDialog, unregisters updateReceiver, and then
 * starts login.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class LogoutDialogClickListener implements DialogInterface.OnClickListener
{
    final LoginActivity activity;

    LogoutDialogClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // Closes activity.updateDialog rather than the DialogInterface passed in.
        activity.updateDialog.dismiss();
        activity.unregisterReceiver(activity.updateReceiver);
        activity.login();
    }
}
