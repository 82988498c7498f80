/*
 * OK handler of the 15-digit ID upgrade prompt. It dismisses the dialog it was given, then asks
 * the submit activity held by the CardInfoCallback to upgrade the ID number.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class UpgradeDialogOkListener implements android.content.DialogInterface.OnClickListener {
    final CardInfoCallback outer;
    private final AlertDialog dialog;

    UpgradeDialogOkListener(CardInfoCallback callback, AlertDialog alertDialog) {
        super();
        outer = callback;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
        ShortcutContractSubmitActivity.requestIdNumberUpgrade(outer.activity);

    }
}
