/*
 * Confirm button of the gathering success dialog: it starts MainActivity and then finishes the
 * current activity.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.MainActivity;

final class GatheringSuccessClickListener implements DialogInterface.OnClickListener{

	private final GatheringPaymentCallback owner;

	GatheringSuccessClickListener(GatheringPaymentCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Polling was already stopped before this dialog appeared, so nothing is cancelled here.
		Intent intent = new Intent();
		intent.setClass(owner.activity, MainActivity.class);
		owner.activity.startActivity(intent);
		owner.activity.finish();
	}
	
}
