package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Closes the dialog and revokes the payment.
 */
final class ConfirmRevokeListener implements DialogInterface.OnClickListener {

    final RevokePaymentClickListener owner;

    /** The dialog. */
    private final AlertDialog dialog;


    /**
     * Instantiates a new confirm revoke listener.
     *
     * @param revokePaymentClickListener the revoke payment click listener
     * @param dialog the dialog
     */
    ConfirmRevokeListener(RevokePaymentClickListener revokePaymentClickListener, final AlertDialog dialog) {
        this.owner = revokePaymentClickListener;
        this.dialog = dialog;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(final DialogInterface dialog2, final int which) {
        dialog.dismiss();
        owner.activity.invokeRevokePayment();
    }
}
