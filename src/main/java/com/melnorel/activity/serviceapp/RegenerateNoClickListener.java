/*
 * The "否" button of the expired-code dialog: it dismisses the dialog, finishes the payment
 * activity and opens MainActivity instead of generating a new code.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.MainActivity;

final class RegenerateNoClickListener implements DialogInterface.OnClickListener {
    
   
	private final PaymentQueryResponseHandler owner;
	
	RegenerateNoClickListener(PaymentQueryResponseHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        owner.activity.dialog.dismiss();
        owner.activity.finish();
        Intent intent = new Intent();
        intent.setClass(owner.activity, MainActivity.class);
        owner.activity.startActivity(intent);
	}
}
