/*
 * Cancel button of the refuse-payment dialog. It only dismisses the dialog it was built with, and
 * nothing else happens on this path.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class RefuseCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    RefuseCancelListener(ChargeItemRefuseClickListener chargeitemrefuseclicklistener, AlertDialog alertdialog)
    {
        parent = chargeitemrefuseclicklistener;
        dialog = alertdialog;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
    }

    private final AlertDialog dialog;
    final ChargeItemRefuseClickListener parent;
}
