/*
 * Runs after the user confirms an update. It dismisses the dialog and starts UpdateService with
 * the activity's pendingTag as the "titleId" extra. It then shows the update progress dialog and
 * registers the update receiver on LoginActivity.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.talrolor.pay.service.UpdateService;

final class LoginUpdateClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;
    private final AlertDialog dialog;
    private final boolean forceUpdate;

    LoginUpdateClickListener(LoginActivity loginActivity, AlertDialog alertDialog, boolean z) {
        this.activity = loginActivity;
        this.dialog = alertDialog;
        this.forceUpdate = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity, UpdateService.class);
        intent.putExtra("titleId", this.activity.pendingTag);
        this.activity.startService(intent);
        // forceUpdate is only passed on to showUpdateProgressDialog; this class does not use it in
        // any other way.
        LoginActivity.showUpdateProgressDialog(this.activity, this.forceUpdate);
        LoginActivity.registerUpdateReceiver(this.activity);
    }
}
