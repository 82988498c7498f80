/*
 * The "返 回" button of the gathering timeout dialog: it dismisses the dialog, stops polling,
 * finishes the activity and opens MainActivity.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.MainActivity;

final class GatheringReturnClickListener implements DialogInterface.OnClickListener {
	
    
	private final GatheringPaymentCallback owner;
	
	GatheringReturnClickListener(GatheringPaymentCallback owner) {
		super();
		this.owner = owner;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 返回调用

        owner.activity.alertDialog.dismiss();
        // Clearing active makes GatheringPaymentCallback drop any reply still in flight, and
        // removing timeoutTask cancels the next scheduled query.
        owner.activity.active = false;
        owner.activity.handler.removeCallbacks(owner.activity.timeoutTask);
        owner.activity.finish();
        Intent intent = new Intent();
        intent.setClass(owner.activity, MainActivity.class);
        owner.activity.startActivity(intent);
    }

}
