/*
 * Dialog button handler that closes its dialog and the NoLoginActivity, then opens a password
 * screen for the activity's mobileNumber. The type given at construction picks the screen: 1 opens
 * the pay-password change, 2 the login-password change, and any other value the reset of both
 * passwords.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.melnorel.activity.accountcenter.ChangeLoginPswActivity;
import com.melnorel.activity.accountcenter.ChangePayPswActivity;

final class ChangePasswordDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final NoLoginActivity activity;
    private final android.app.AlertDialog dialog;
    private final int type;

    ChangePasswordDialogListener(NoLoginActivity nologinactivity, android.app.AlertDialog alertdialog, int i)
    {
        super();
        activity = nologinactivity;
        dialog = alertdialog;
        type = i;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
        activity.finish();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", activity.mobileNumber);
        // For type 1 the bundle also gets initPayPSWFlag, and for type 2 initLoginPSWFlag, both
        // set to initFlag. The reset screen receives only phoneNumber.
        if(1 == type)
        {
            bundle.putString("initPayPSWFlag", "initFlag");
            intent.setClass(activity, ChangePayPswActivity.class);
        } else
        if(2 == type)
        {
            bundle.putString("initLoginPSWFlag", "initFlag");
            intent.setClass(activity, ChangeLoginPswActivity.class);
        } else
        {
            intent.setClass(activity, ResetLoginAndPayPasswordActivity.class);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
