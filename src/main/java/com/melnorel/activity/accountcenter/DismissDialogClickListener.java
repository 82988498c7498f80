/*
 * Cancel action of the channel dialog from BankItemClickListener3. It clears the activity's
 * needRefresh flag and dismisses the dialog it was given, using the stored reference rather than
 * the DialogInterface argument.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    private final AlertDialog dialog_Channel;
    final BankItemClickListener3 owner;

    DismissDialogClickListener(BankItemClickListener3 bankItemClickListener3, AlertDialog dialog) {
        this.owner = bankItemClickListener3;
        this.dialog_Channel = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.needRefresh = false;
        this.dialog_Channel.dismiss();
    }
}
