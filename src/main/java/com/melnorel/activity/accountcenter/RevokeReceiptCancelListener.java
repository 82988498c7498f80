/*
 * Cancel button of the revoke-receipt dialog: it only dismisses the dialog stored on the activity.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class RevokeReceiptCancelListener implements
		DialogInterface.OnClickListener {

	RevokeReceiptCancelListener(RevokeReceiptClickListener listener){
		owner = listener;
	}
	
	final RevokeReceiptClickListener owner;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.dialog.dismiss();
	}

}
