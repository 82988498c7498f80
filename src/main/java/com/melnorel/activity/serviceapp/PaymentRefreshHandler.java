package com.melnorel.activity.serviceapp;

import android.os.Handler;
import android.os.Message;

/**
 * Every message calls queryOrderStatus for the activity. The message contents are ignored.
 */
final class PaymentRefreshHandler extends Handler {
    
   
    
    PaymentRefreshHandler(QrCodePaymentActivity activity) {
		super();
		this.activity = activity;
	}
    
    final QrCodePaymentActivity activity;

	
    @Override
    public final void handleMessage(Message message) {
    	QrCodePaymentActivity.queryOrderStatus(activity);
    }

}
