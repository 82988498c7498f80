/*
 * Confirm button of the revoke-collection dialog. It dismisses the dialog first, then calls
 * ChargeItemRevoke on the activity, reached through the parent click listener.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class RevokeConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    RevokeConfirmListener(ChargeItemRevokeClickListener chargeitemrevokeclicklistener, AlertDialog alertdialog)
    {
        parent = chargeitemrevokeclicklistener;
        dialog = alertdialog;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
        parent.activity.ChargeItemRevoke();
    }

    private final AlertDialog dialog;
    final ChargeItemRevokeClickListener parent;
}
