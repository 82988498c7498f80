/*
 * Button handler for the weak-password dialog built in LoginResponseHandler. It closes the dialog
 * and opens ChangePayPswActivity. It builds a new bundle with only the entered phone number and an
 * init flag, so the login activity's extras are not passed on.
 */
package com.melnorel.activity.ipos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.melnorel.activity.accountcenter.ChangePayPswActivity;

final class PayPswWeakDialogClickListener implements DialogInterface.OnClickListener {
    final LoginResponseHandler outer;
    private final AlertDialog dialog;

    PayPswWeakDialogClickListener(LoginResponseHandler outer, AlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", this.outer.activity.mblNo);
        // "loginIposAcFlag" is passed as initPayPSWFlag for ChangePayPswActivity to read.
        bundle.putString("initPayPSWFlag", "loginIposAcFlag");
        intent.setClass(this.outer.activity.self, ChangePayPswActivity.class);
        intent.putExtras(bundle);
        this.outer.activity.startActivity(intent);
    }
}
