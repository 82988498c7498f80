/*
 * Dismisses a LoginActivity dialog, then either retries login or exits the client, depending on
 * the relogin flag fixed at construction. This lets one listener class back either a retry button
 * or an exit button.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class LoginExitClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;
    private final AlertDialog dialog;
    private final boolean relogin;

    LoginExitClickListener(LoginActivity loginActivity, AlertDialog alertDialog, boolean z) {
        this.activity = loginActivity;
        this.dialog = alertDialog;
        this.relogin = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        if (this.relogin) {
            this.activity.login();
        } else {
            this.activity.exitClient();
        }
    }
}
