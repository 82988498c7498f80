/*
 * Dismisses the given dialog, then finishes ValidationRegistAc. Dismissing first means the dialog
 * does not outlive the window of the activity being closed.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ValidationExitClickListener implements DialogInterface.OnClickListener {
    final ValidationRegistAc activity;
    private final AlertDialog dialog;

    ValidationExitClickListener(ValidationRegistAc validationRegistAc, AlertDialog alertDialog) {
        this.activity = validationRegistAc;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
