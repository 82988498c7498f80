/*
 * Handles the reply to the initial gathering request. On success, it stores the returned order
 * number and a sixty-second deadline in the activity extras and starts the first payment query,
 * whose replies GatheringPaymentCallback answers. Error text, what 4 and what 10 dismiss progress
 * and report without querying.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class GatheringRequestCallback extends PayMessageHandler {
    
   
    
    private GatheringRequestCallback(QrCodeGatheringActivity activity) {
		super();
		this.activity = activity;
	}

    GatheringRequestCallback(QrCodeGatheringActivity activity, byte flag) {
        this(activity);
    }
    
    final QrCodeGatheringActivity activity;
	
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Hashtable data = (Hashtable)message.obj;
        if(message.what == 0) {
            String rspcd = (String)data.get("HEAD/RSPCD");
            
            if("CLI99990".equals(rspcd)){
                activity.showDialogVerification(activity);
            }else{
                String errorinfo = (String)data.get("BODY/ERRORINFO");
                if(errorinfo != null && !"".equals(errorinfo)) {
                    QrCodeGatheringActivity.dismissProgress(activity);
                    // Error text containing "重新登录" (log in again) goes to doSessionOutTimexl; any
                    // other text goes to doError.
                    if(errorinfo.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTimexl(activity, true);
                    }else{
                        activity.doError(activity, errorinfo, true);
                    }                    
                }else{
                    // DRWTOTBAL and STLBAL are read, but their values are discarded.
                    data.get("BODY/DRWTOTBAL");
                    data.get("BODY/STLBAL");
                    
                    String ordno = (String)data.get("BODY/ORDNO");
                    // With a missing or empty ORDNO, handling ends without a payment query.
                    if(ordno != null && !"".equals(ordno)) {
                        activity.extras.putString("ORDNO", ordno);
                        // The deadline is the current time plus 60000 ms, for example 1,000,000
                        // gives 1,060,000. GatheringPaymentCallback checks each reply against it.
                        activity.extras.putLong("gatherTime", (new java.util.Date()).getTime() + 60000l);
            
                        QrCodeGatheringActivity.queryPayment(activity, ordno);
                    }
                }
            }
        }else if(message.what == 4){
            QrCodeGatheringActivity.dismissProgress(activity);
            activity.doError(activity, "网络忙，请稍后再试...", true);
        }else if(message.what == 10){
            QrCodeGatheringActivity.dismissProgress(activity);
            activity.setNetWork(activity, true);
        }
    }

}
