/*
 * Confirm button of the refuse-payment dialog. It dismisses the dialog first, then calls
 * ChargeItemRefuse on the activity, reached through the parent click listener.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class RefuseConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    RefuseConfirmListener(ChargeItemRefuseClickListener chargeitemrefuseclicklistener, AlertDialog alertdialog)
    {
        parent = chargeitemrefuseclicklistener;
        dialog = alertdialog;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
        parent.activity.ChargeItemRefuse();
    }

    private final AlertDialog dialog;
    final ChargeItemRefuseClickListener parent;
}
