package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Closes the dialog and refuses the payment.
 */
final class ConfirmRefuseListener implements DialogInterface.OnClickListener {

    final RefusePaymentClickListener owner;

    /** The dialog. */
    private final AlertDialog dialog;


    /**
     * Instantiates a new confirm refuse listener.
     *
     * @param refusePaymentClickListener the refuse payment click listener
     * @param dialog the dialog
     */
    ConfirmRefuseListener(RefusePaymentClickListener refusePaymentClickListener, final AlertDialog dialog) {
        this.owner = refusePaymentClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog2, final int which) {
        dialog.dismiss();
        owner.activity.chagrebackCharge();
    }
}
