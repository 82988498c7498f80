/*
 * The "是" button of the expired-code dialog: it asks the payment activity to fetch a new order
 * through fetchOrder, without touching the dialog or the polling state itself.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;

final class RegenerateYesClickListener implements DialogInterface.OnClickListener {	
    
	private final PaymentQueryResponseHandler owner;
	
	RegenerateYesClickListener(PaymentQueryResponseHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 重新获取条形码订单
        owner.activity.fetchOrder();
	}

}
