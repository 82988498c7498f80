/*
 * Confirm button of the revoke-payment dialog. It dismisses the activity's current dialog, then
 * calls requestReceiveDetail on the detail activity.
 */
package com.melnorel.activity.tradingrecord;

import android.content.DialogInterface;

final class RevokePaymentConfirmListener implements
		DialogInterface.OnClickListener {
	final RevokePaymentClickListener owner;

	RevokePaymentConfirmListener(RevokePaymentClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		owner.activity.dialog.dismiss();
		owner.activity.requestReceiveDetail();
	}
}
