/*
 * Dismisses the dialog it was built with, then passes control to LoginActivity.exitOrLogin.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DialogDismissClickListener implements DialogInterface.OnClickListener
{
    /**
     * Kept from the constructor because onClick dismisses this dialog, not the DialogInterface
     * argument.
     */
    private final AlertDialog dialog;
    final LoginActivity activity;

    DialogDismissClickListener(LoginActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        dialog.dismiss();
        LoginActivity.exitOrLogin(activity);
    }
}
