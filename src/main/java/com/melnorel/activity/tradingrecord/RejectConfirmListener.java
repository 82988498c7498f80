/*
 * Confirm button of the reject-payment dialog. It dismisses the activity's current dialog first,
 * then calls requestLotteryDetail on the detail activity.
 */
package com.melnorel.activity.tradingrecord;

import android.content.DialogInterface;

final class RejectConfirmListener implements
		DialogInterface.OnClickListener {
	final RejectPaymentClickListener owner;

	RejectConfirmListener(RejectPaymentClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.dialog.dismiss();
		owner.activity.requestLotteryDetail();
	}
}
