/*
 * Confirm button of the reject-payment dialog: it dismisses the stored dialog, then calls
 * queryReceiveOrder on the activity.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class RejectPaymentConfirmListener implements
		DialogInterface.OnClickListener {

	
	RejectPaymentConfirmListener(RejectPaymentClickListener listener){
		owner = listener;
	}

	final RejectPaymentClickListener owner;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.dialog.dismiss();
		owner.activity.queryReceiveOrder();
	}

}
