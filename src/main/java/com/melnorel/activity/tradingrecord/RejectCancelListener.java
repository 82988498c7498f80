/*
 * Cancel button of the reject-payment dialog. It dismisses whatever dialog the detail activity's
 * dialog field holds and sends no request.
 */
package com.melnorel.activity.tradingrecord;

import android.content.DialogInterface;

final class RejectCancelListener implements
		DialogInterface.OnClickListener {
	final RejectPaymentClickListener owner;

	RejectCancelListener(RejectPaymentClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.dialog.dismiss();
	}
}
