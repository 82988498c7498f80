/*
 * Confirm button of the revoke-receipt dialog: it dismisses the stored dialog, then calls
 * queryCancelOrder on the activity.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class RevokeReceiptConfirmListener implements
		DialogInterface.OnClickListener {
	
	RevokeReceiptConfirmListener(RevokeReceiptClickListener listener){
		owner = listener;
	}

	final RevokeReceiptClickListener owner;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.dialog.dismiss();
		owner.activity.queryCancelOrder();
	}

}
