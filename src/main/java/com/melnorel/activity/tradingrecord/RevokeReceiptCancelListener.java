/*
 * Cancel button of the revoke-receipt dialog. It only dismisses whatever dialog the detail
 * activity's dialog field currently holds.
 */
package com.melnorel.activity.tradingrecord;

import android.content.DialogInterface;

final class RevokeReceiptCancelListener implements
		DialogInterface.OnClickListener {
	final RevokeReceiptClickListener owner;

	RevokeReceiptCancelListener(RevokeReceiptClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		owner.activity.dialog.dismiss();
	}
}
