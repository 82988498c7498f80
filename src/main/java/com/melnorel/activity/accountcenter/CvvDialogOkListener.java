/*
 * Positive-button listener for the CVV help dialog built by CvvHelpClickListener. Its click body
 * is empty, so pressing the button only closes the dialog.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class CvvDialogOkListener implements android.content.DialogInterface.OnClickListener {
    final CvvHelpClickListener owner;

    CvvDialogOkListener(CvvHelpClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}
