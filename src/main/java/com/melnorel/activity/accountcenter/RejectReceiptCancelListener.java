/*
 * Cancel button of the reject-receipt dialog: it only dismisses the dialog stored on the activity.
 */
package com.melnorel.activity.accountcenter;

import android.content.DialogInterface;

final class RejectReceiptCancelListener implements
		DialogInterface.OnClickListener {

	RejectReceiptCancelListener(RejectReceiptClickListener listener){
		owner = listener;
	}
	
	final RejectReceiptClickListener owner;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.dialog.dismiss();
	}

}
