/*
 * Positive-button listener for the expiry date help dialog from ValidDateHelpClickListener. Its
 * click body is empty, so pressing the button only closes the dialog.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class ValidDateDialogOkListener implements android.content.DialogInterface.OnClickListener {
    final ValidDateHelpClickListener owner;

    ValidDateDialogOkListener(ValidDateHelpClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}
