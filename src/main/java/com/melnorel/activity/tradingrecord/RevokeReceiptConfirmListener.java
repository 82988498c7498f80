/*
 * Confirm button of the revoke-receipt dialog. It dismisses the activity's current dialog, then
 * calls requestSelfPaymentDetail on the detail activity.
 */
package com.melnorel.activity.tradingrecord;

import android.content.DialogInterface;

final class RevokeReceiptConfirmListener implements
		DialogInterface.OnClickListener {
	final RevokeReceiptClickListener owner;

	RevokeReceiptConfirmListener(RevokeReceiptClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		owner.activity.dialog.dismiss();
		owner.activity.requestSelfPaymentDetail();
	}
}
