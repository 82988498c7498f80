/*
 * Dismisses the given dialog, then hands control to LoginActivity.exitOrLogin, so the dialog is
 * already gone before that method shows or starts anything.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class LoginDismissClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;
    private final AlertDialog dialog;

    LoginDismissClickListener(LoginActivity loginActivity, AlertDialog alertDialog) {
        this.activity = loginActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        LoginActivity.exitOrLogin(this.activity);
    }
}
