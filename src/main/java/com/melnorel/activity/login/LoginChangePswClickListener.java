/*
 * Handles the button of a LoginActivity dialog that requires a password change. It dismisses the
 * dialog, finishes the login screen and opens the change screen selected by dialogType, passing
 * the entered phone number in a bundle.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.melnorel.activity.accountcenter.ChangeLoginPswActivity;
import com.melnorel.activity.accountcenter.ChangePayPswActivity;

final class LoginChangePswClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;
    private final AlertDialog dialog;
    private final int dialogType;

    LoginChangePswClickListener(LoginActivity loginActivity, AlertDialog alertDialog, int i) {
        this.activity = loginActivity;
        this.dialog = alertDialog;
        this.dialogType = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        // finish() only schedules the end of the activity, so reading phoneInput and starting the
        // next activity afterwards still works.
        this.activity.finish();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", this.activity.phoneInput.getText().toString());
        // dialogType 1 opens the pay-password change with initPayPSWFlag, and 2 opens the
        // login-password change with initLoginPSWFlag. Any other value, such as 3, opens
        // ResetLoginAndPayPasswordActivity. Type 1 and the default case also pass lastPhone as
        // initPswWhint.
        if (1 == this.dialogType) {
            bundle.putString("initPayPSWFlag", "initFlag");
            bundle.putString("initPswWhint", this.activity.lastPhone);
            intent.setClass(this.activity, ChangePayPswActivity.class);
        } else if (2 == this.dialogType) {
            bundle.putString("initLoginPSWFlag", "initFlag");
            intent.setClass(this.activity, ChangeLoginPswActivity.class);
        } else {
            bundle.putString("initPswWhint", this.activity.lastPhone);
            intent.setClass(this.activity, ResetLoginAndPayPasswordActivity.class);
        }
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
