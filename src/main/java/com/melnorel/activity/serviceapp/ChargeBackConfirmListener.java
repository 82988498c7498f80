package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.tradingrecord.RecordDetailActivity;

/**
 * Confirms the charge back: returns result 8 to the caller, closes the screen
 * and the record detail screen if it is open.
 */
final class ChargeBackConfirmListener implements DialogInterface.OnClickListener {

    final ChargeItemPaymentHandler activity;

    /** The dialog. */
    private final AlertDialog dialog;


    /**
     * Instantiates a new charge back confirm listener.
     *
     * @param activity2 the activity2
     * @param dialog the dialog
     */
    ChargeBackConfirmListener(ChargeItemPaymentHandler activity2, final AlertDialog dialog) {
        this.activity = activity2;
        this.dialog = dialog;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(final DialogInterface dialog2, final int which) {
        dialog.dismiss();
        final Intent intent = new Intent(activity.activity, ChargeBackAc.class);
        activity.activity.setResult(8, intent);
        activity.activity.finish();
        if (RecordDetailActivity.instance != null) {
            RecordDetailActivity.instance.finish();
        }
    }
}
