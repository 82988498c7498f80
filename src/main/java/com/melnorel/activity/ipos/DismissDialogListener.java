/*
 * Dismisses the AlertDialog given at construction on any button press; it uses that stored
 * reference rather than the DialogInterface passed to onClick and ignores the button index.
 */
package com.melnorel.activity.ipos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DismissDialogListener implements OnClickListener {
    final IposPayOrderSuccessAc activity;
    private final AlertDialog dialog;

    DismissDialogListener(IposPayOrderSuccessAc ipospayordersuccessac, final AlertDialog dialog) {
        activity = ipospayordersuccessac;
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
