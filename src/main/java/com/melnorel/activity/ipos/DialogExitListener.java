/*
 * Button handler for a dialog on the order-result screen that dismisses the dialog and leaves the
 * payment flow. With no stored login password, it finishes this screen and the app activities and
 * opens NoLoginActivity. Otherwise it also finishes the service-app activity if one exists, raises
 * mainReturnCount by one, runs exitNFC_Ac and opens MainActivity.
 */
package com.melnorel.activity.ipos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.melnorel.activity.MainActivity;
import com.melnorel.activity.login.NoLoginActivity;
import com.melnorel.activity.serviceapp.ServiceappActivity;
import com.melnorel.config.ApplicationConfig;

final class DialogExitListener implements OnClickListener {
    final IposPayOrderSuccessAc activity;
    private final AlertDialog dialog;

    DialogExitListener(IposPayOrderSuccessAc ipospayordersuccessac, AlertDialog paramDialog) {
        this.activity = ipospayordersuccessac;
        this.dialog = paramDialog;
    }

    public final void onClick(DialogInterface paramDialogInterface,
                              int paramInt) {
        dialog.dismiss();
        // Only the password is checked here, not the mobile number as on the detail screen's exit
        // button.
        if (activity.config.getLoginPassword() == null) {
            activity.finish();
            activity.finishAppActivity();
            Intent localIntent1 = new Intent(activity,
                    NoLoginActivity.class);
            activity.startActivity(localIntent1);
        } else {
            activity.finish();
            if (ServiceappActivity.instance != null)
                ServiceappActivity.instance.finish();
            activity.finishAppActivity();
            ApplicationConfig.mainReturnCount = 1 + ApplicationConfig.mainReturnCount;
            activity.exitNFC_Ac();
            Intent localIntent2 = new Intent(
                    activity, MainActivity.class);
            activity.startActivity(localIntent2);
        }
    }
}
