package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Closes the refuse confirmation dialog.
 */
final class CancelRefuseListener implements DialogInterface.OnClickListener {

    final RefusePaymentClickListener owner;

    /** The dialog. */
    private final AlertDialog dialog;


    /**
     * Instantiates a new cancel refuse listener.
     *
     * @param refusePaymentClickListener the refuse payment click listener
     * @param dialog the dialog
     */
    CancelRefuseListener(RefusePaymentClickListener refusePaymentClickListener, final AlertDialog dialog) {
        this.owner = refusePaymentClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog2, final int which) {
        dialog.dismiss();
    }
}
