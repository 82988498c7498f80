/*
 * Handles the cancel button of the top-speed confirmation dialog built by LoginBalanceHandler. It
 * dismisses the dialog passed to its constructor, opens MainActivity and finishes the login
 * activity, which it reaches through the owning handler.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.MainActivity;

/**
 * The owner field gives access to owner.loginActivity, which serves both as the start context and
 * as the activity to finish.
 */
final class MainReturnDialogListener implements DialogInterface.OnClickListener {
    final LoginBalanceHandler owner;
    private final AlertDialog tipDialog;

    MainReturnDialogListener(LoginBalanceHandler loginbalancehandler, AlertDialog alertdialog) {
        owner = loginbalancehandler;
        tipDialog = alertdialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        tipDialog.dismiss();
        Intent mainIntent = new Intent();
        mainIntent.setClass(owner.loginActivity, MainActivity.class);
        owner.loginActivity.startActivity(mainIntent);
        owner.loginActivity.finish();
    }
}
