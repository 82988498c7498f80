/*
 * Task that, each time it runs, sends a fresh empty Message (what 0, no obj) to the activity's
 * uiHandler.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

final class PaymentPollRunnable implements Runnable {
    
    PaymentPollRunnable(QrCodePaymentActivity activity) {
		super();
		this.activity = activity;
	}

	final QrCodePaymentActivity activity;

	@Override
	public void run() {
		Message message = new Message();
        activity.uiHandler.sendMessage(message);
	}    
    
}
