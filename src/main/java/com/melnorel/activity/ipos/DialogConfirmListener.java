package com.melnorel.activity.ipos;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Positive-button listener for the upgrade dialog that ShortcutOldIdHandler builds. It dismisses
 * the dialog passed at construction and then calls upgradeIdNumber on the owner's activity.
 */
final class DialogConfirmListener implements DialogInterface.OnClickListener
{
	private final AlertDialog		dialog;
	final ShortcutOldIdHandler	owner;

	DialogConfirmListener(final ShortcutOldIdHandler owner, final AlertDialog dialog)
	{
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		this.dialog.dismiss();
		IposShortcutReceiptsPaymentActivity.upgradeIdNumber(owner.activity);
	}
}
