/*
 * Confirm-button handler for the dialog that ServiceMenuListener builds: it dismisses the dialog,
 * then starts SecurityAuthenticationActivity with a "topSpeedLayout" extra of "yes".
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

final class SecurityAuthConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    SecurityAuthConfirmListener(ServiceMenuListener servicemenulistener, AlertDialog alertdialog)
    {
        listener = servicemenulistener;
        dialog = alertdialog;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("topSpeedLayout", "yes");
        // The menu's activity serves as the Context because a dialog click listener has no
        // activity of its own.
        intent.setClass(listener.activity, com.melnorel.activity.ipos.SecurityAuthenticationActivity.class);
        listener.activity.startActivity(intent);
    }

    final ServiceMenuListener listener;
    private final AlertDialog dialog;
}
