/*
 * Dialog button that resumes payment polling after a timeout: it moves the deadline sixty seconds
 * ahead, queries the stored order again and shows the progress dialog.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;

final class ContinueQueryClickListener implements DialogInterface.OnClickListener {
	
    
	private final GatheringPaymentCallback owner;
	
	ContinueQueryClickListener(GatheringPaymentCallback owner) {
		super();
		this.owner = owner;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 重新获取支付状态调用
        owner.activity.extras.putLong("gatherTime", (new java.util.Date()).getTime() + 60000l);
        QrCodeGatheringActivity.queryPayment(owner.activity, owner.activity.extras.getString("ORDNO"));
        owner.activity.progressDialog.show();
    }

}
