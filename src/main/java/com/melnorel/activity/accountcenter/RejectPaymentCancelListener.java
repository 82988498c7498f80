/*
 * Cancel button of the reject-payment dialog: it dismisses the dialog stored on the activity and
 * sends nothing.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class RejectPaymentCancelListener implements
		DialogInterface.OnClickListener {

	RejectPaymentCancelListener(RejectPaymentClickListener listener){
		owner = listener;
	}
	
	final RejectPaymentClickListener owner;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.dialog.dismiss();
	}

}
