/*
 * Handler whose every message, whatever its contents, queries the payment status again for the
 * order number stored under ORDNO in the activity extras.
 */
package com.melnorel.activity.serviceapp;

import android.os.Handler;
import android.os.Message;

final class GatheringHandler extends Handler {
    
   
    
    GatheringHandler(QrCodeGatheringActivity activity) {
		super();
		this.activity = activity;
	}
    
    final QrCodeGatheringActivity activity;
	
    @Override
    public final void handleMessage(Message message) {
        // 按订单号重新获取收银结果
    	QrCodeGatheringActivity.queryPayment(activity, activity.extras.getString("ORDNO"));
    }

}
