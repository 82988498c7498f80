/*
 * Confirm button of the reject-receipt dialog: it dismisses the stored dialog, then calls
 * queryPayOrder on the activity.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class RejectReceiptConfirmListener implements
		DialogInterface.OnClickListener {

	RejectReceiptConfirmListener(RejectReceiptClickListener listener){
		owner = listener;
	}
	
	final RejectReceiptClickListener owner;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.dialog.dismiss();
		owner.activity.queryPayOrder();
	}

}
