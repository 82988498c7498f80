/*
 * Cancel button of the revoke-collection dialog. It only dismisses the dialog it was built with,
 * and nothing else happens on this path.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class RevokeCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    RevokeCancelListener(ChargeItemRevokeClickListener chargeitemrevokeclicklistener, AlertDialog alertdialog)
    {
        parent = chargeitemrevokeclicklistener;
        dialog = alertdialog;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
    }

    private final AlertDialog dialog;
    final ChargeItemRevokeClickListener parent;
}
