/*
 * Cancel-button handler for the dialog that ServiceMenuListener builds: a click dismisses that
 * stored dialog and does nothing else.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DialogDismissListener2
    implements android.content.DialogInterface.OnClickListener
{

    DialogDismissListener2(ServiceMenuListener servicemenulistener, AlertDialog alertdialog)
    {
        listener = servicemenulistener;
        dialog = alertdialog;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
    }

    final ServiceMenuListener listener;
    private final AlertDialog dialog;
}
