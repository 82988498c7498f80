/*
 * Cancel button of the revoke-payment dialog. It only dismisses whatever dialog the detail
 * activity's dialog field currently holds.
 */
package com.melnorel.activity.tradingrecord;

import android.content.DialogInterface;

final class RevokePaymentCancelListener implements
		DialogInterface.OnClickListener {
	final RevokePaymentClickListener owner;

	RevokePaymentCancelListener(RevokePaymentClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		owner.activity.dialog.dismiss();
	}
}
