/*
 * Handles the confirm button of the 15-digit ID dialog: it dismisses that dialog and starts the ID
 * upgrade for the handler's activity.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ShortcutIdUpgradeDialogListener implements DialogInterface.OnClickListener {
	private final AlertDialog dialog;
	final ShortcutIdQueryHandler handler;
	
	ShortcutIdUpgradeDialogListener(ShortcutIdQueryHandler handler, AlertDialog dialog) {
		this.handler=handler;
		this.dialog=dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog2, int which) {
            this.dialog.dismiss();
            ShortcutAddBankConfirmActivity.upgradeIdNumber(handler.activity);
    }
}
