/*
 * Dialog button listener for DeliAddressDetailActivity that closes the dialog it was built with
 * and then asks the activity to fetch the address detail.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DeliAddressDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The stored dialog is the one dismissed, not the dialoginterface argument, and
        // fetchAddressDetail runs only after it closes.
        dialog.dismiss();
        activity.fetchAddressDetail();
    }

    private final AlertDialog dialog;
    final DeliAddressDetailActivity activity;

    DeliAddressDialogClickListener(DeliAddressDetailActivity delideatailactivity, AlertDialog alertdialog)
    {
        activity = delideatailactivity;
        dialog = alertdialog;
    }
}
