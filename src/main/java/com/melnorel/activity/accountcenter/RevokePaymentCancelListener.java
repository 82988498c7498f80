/*
 * Cancel button of the revoke-payment dialog: it only dismisses the dialog stored on the activity.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class RevokePaymentCancelListener implements
		DialogInterface.OnClickListener {

	RevokePaymentCancelListener(RevokePaymentClickListener listener){
		owner = listener;
	}
	
	final RevokePaymentClickListener owner;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.dialog.dismiss();
	}

}
