/*
 * Handles polling replies while QrCodePaymentActivity waits for its code to be used. It shares
 * keepPolling and pollTask with the activity. A reply without an order number before paymentTime
 * reposts pollTask after 5 s, and once paymentTime has passed it asks whether to generate a new
 * code. A reply carrying ORDNO stores it, stops polling and hands over to queryOrder. Error text
 * and what codes 4 and 10 also stop polling.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.os.Message;
import android.util.Log;

import com.melnorel.R;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class PaymentQueryResponseHandler extends PayMessageHandler {
    
    private PaymentQueryResponseHandler(QrCodePaymentActivity activity) {
		super();
		this.activity = activity;
	}

    PaymentQueryResponseHandler(QrCodePaymentActivity activity, byte flag) {
        this(activity);
    }
    
    final QrCodePaymentActivity activity;
	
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
                	// Polling is stopped before the error is shown, so no further query runs.
                	activity.keepPolling = false;
                	activity.uiHandler.removeCallbacks(activity.pollTask);
                    
                    if(errorinfo.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTimexl(activity, true);
                    }else{
                        activity.doError(activity, errorinfo, true);
                    }                    
                }else if(!activity.keepPolling) {
                	return;
                }else{
                    String ordno = (String)data.get("BODY/ORDNO");
                    if(ordno == null || "".equals(ordno)) {
                        // Bundle.getLong returns 0 for a missing key, so without paymentTime the
                        // first empty reply already shows the expiry dialog.
                        Long paymentTime = (Long)activity.intentExtras.getLong("paymentTime");
                        
                        Long curTime = new Long((new java.util.Date()).getTime());
                        if(curTime >= paymentTime) {
                        	// pollTask is not reposted on this path, so no query is scheduled
                        	// while the dialog is up.
                        	activity.dialog = new AlertDialog.Builder(activity).create();
                            activity.dialog.setButton("是", new RegenerateYesClickListener(this));
                            activity.dialog.setButton2("否", new RegenerateNoClickListener(this));
                            activity.dialog.setCanceledOnTouchOutside(false);
                            activity.dialog.setIcon(R.drawable.tooltip_error);
                            activity.dialog.setTitle("温馨提示");
                            activity.dialog.setMessage("条形码已过期，是否生成新的条形码？");
                            activity.dialog.show();
                        } else {
                            // 5 * 1000 = 5000 ms until the next poll, and each empty reply
                            // schedules exactly one.
                            activity.uiHandler.postDelayed(activity.pollTask, 5 * 1000);
                        }
                    } else {
                    	// The order number is stored under upper-case "ORDNO".
                    	// QrCodePaymentResponseHandler later writes lower-case "ordno" as a
                    	// separate key.
                    	activity.intentExtras.putString("ORDNO", ordno);
                    	Log.i("ORDNO=============", ordno);
                		// Polling stops before the order goes to queryOrder, so later replies are
                		// dropped.
                		activity.keepPolling = false;
                    	activity.uiHandler.removeCallbacks(activity.pollTask);
                        QrCodePaymentActivity.queryOrder(activity, ordno);
                    }
                }
            }
        }else if(message.what == 4){
        	// what 4 stops polling before reporting a busy network.
        	activity.keepPolling = false;
        	activity.uiHandler.removeCallbacks(activity.pollTask);
            activity.doError(activity, "网络忙，请稍后再试...", true);
        }else if(message.what == 10){
        	// what 10 stops polling before setNetWork is called with true.
        	activity.keepPolling = false;
        	activity.uiHandler.removeCallbacks(activity.pollTask);
            activity.setNetWork(activity, true);
        }
    }

}
