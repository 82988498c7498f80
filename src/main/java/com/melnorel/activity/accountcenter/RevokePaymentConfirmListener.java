/*
 * Confirm button of the revoke-payment dialog: it dismisses the stored dialog, then calls
 * queryOrderStatus on the activity.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class RevokePaymentConfirmListener implements
		DialogInterface.OnClickListener {

	RevokePaymentConfirmListener(RevokePaymentClickListener listener){
		owner = listener;
	}
	
	final RevokePaymentClickListener owner;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.dialog.dismiss();
		owner.activity.queryOrderStatus();
	}

}
