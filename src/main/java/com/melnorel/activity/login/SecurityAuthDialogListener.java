/*
 * Handles the confirm button of the top-speed confirmation dialog built by LoginBalanceHandler. It
 * dismisses the dialog it was given, starts SecurityAuthenticationActivity with the topSpeedLayout
 * extra and finishes the login activity, which it reaches through the owning handler.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.ipos.SecurityAuthenticationActivity;

final class SecurityAuthDialogListener implements DialogInterface.OnClickListener {
    final LoginBalanceHandler owner;
    private final AlertDialog alertDialog;

    SecurityAuthDialogListener(LoginBalanceHandler loginbalancehandler, AlertDialog alertdialog) {
        owner = loginbalancehandler;
        alertDialog = alertdialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        alertDialog.dismiss();
        Intent intent = new Intent();
        // The topSpeedLayout extra is passed on so that the next screen receives the same marker
        // that led to this dialog.
        intent.putExtra("topSpeedLayout", "yes");
        intent.setClass(owner.loginActivity, SecurityAuthenticationActivity.class);
        owner.loginActivity.startActivity(intent);
        owner.loginActivity.finish();
    }
}
