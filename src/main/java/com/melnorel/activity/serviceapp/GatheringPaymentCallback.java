/*
 * Handles each payment-status reply while QrCodeGatheringActivity polls a gathering order. It
 * shares the active flag, handler and timeoutTask with the activity: an unpaid reply before the
 * gatherTime deadline reposts timeoutTask after 5 s, and clearing active plus removing timeoutTask
 * stops the loop. Past the deadline, an unpaid reply shows a continue/return dialog whose
 * listeners either extend the deadline or leave. A paid reply stops polling and shows a success
 * dialog, while error text and what codes 4 and 10 stop polling before reporting.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.os.Message;
import android.util.Log;

import com.melnorel.R;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class GatheringPaymentCallback extends PayMessageHandler {
    
   
    
    private GatheringPaymentCallback(QrCodeGatheringActivity activity) {
		super();
		this.activity = activity;
	}

    GatheringPaymentCallback(QrCodeGatheringActivity activity, byte flag) {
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
                    // Progress is dismissed, active is cleared and any pending timeoutTask is
                    // removed before the error is shown, so no further query is scheduled.
                    QrCodeGatheringActivity.dismissProgress(activity);
                    
                    activity.active = false;
                    activity.handler.removeCallbacks(activity.timeoutTask);
                    
                    if(errorinfo.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTimexl(activity, true);
                    }else{
                        activity.doError(activity, errorinfo, true);
                    }                    
                }else if(!activity.active) {
                	return;
                }else{
                    String ispaid = (String)data.get("BODY/ISPAID");
                    
                    // Bundle.getLong returns 0 for a missing key, so without gatherTime the first
                    // unpaid reply already counts as past the deadline.
                    Long gatherTime = (Long)activity.extras.getLong("gatherTime");
                    
                    Long curTime = new Long((new java.util.Date()).getTime());
                    // An expired wait shows the continue/return dialog unless this reply reports
                    // the order as paid.
                    if(curTime >= gatherTime && (ispaid == null || ispaid.equals("0"))) {
                        // 收钱超时不再查询时调用
                    	QrCodeGatheringActivity.dismissProgress(activity);
                        // The dialog is kept in activity.alertDialog so the return listener can
                        // dismiss it. timeoutTask is not reposted here, so polling pauses until
                        // "继续查询" queries again.
                        activity.alertDialog = new AlertDialog.Builder(activity).create();
                        activity.alertDialog.setButton("继续查询", new ContinueQueryClickListener(this));
                        activity.alertDialog.setButton2("返 回", new GatheringReturnClickListener(this));
                        activity.alertDialog.setCanceledOnTouchOutside(false);
                        activity.alertDialog.setIcon(R.drawable.tooltip_error);
                        activity.alertDialog.setTitle("温馨提示");
                        activity.alertDialog.setMessage("您的收银请求已提交成功，正等待对方付款，点击”继续查询“查询收银结果。");
                        activity.alertDialog.show();
                    }else if(!ispaid.equals("0") || !activity.active){
                    	Log.i("ISPAID-------------~~~~~~~~~", ispaid);
                    	activity.active = false;
                        activity.handler.removeCallbacks(activity.timeoutTask);
                    	QrCodeGatheringActivity.dismissProgress(activity);


                		// The amount in the success text comes from moneyInput, not from the
                		// reply.
                		String msg = "条码收银成功，手机帐号已到帐" + activity.moneyInput.getText().toString().trim() + "元";
                        AlertDialog dialog = new AlertDialog.Builder(activity)
                                .setMessage(msg)
                                .setIcon(R.drawable.tooltip_win)
                                .setPositiveButton("确    定", new GatheringSuccessClickListener(this))
                                .create();

                        dialog.setTitle("收银成功");
                        dialog.setCanceledOnTouchOutside(false);
                        
                        dialog.setOnKeyListener(new GatheringDialogKeyListener(this));
    					// The dialog is skipped when the activity is already finishing.
    					if (!activity.isFinishing()) {
                            dialog.show();
    					}
    				}else{
    					// Each unpaid reply schedules exactly one next poll, so polls are spaced
    					// 5000 ms plus the request time.
    					activity.handler.postDelayed(activity.timeoutTask, 5000);
					}
                }
            }
        }else if(message.what == 4){
        	// what 4 stops polling the same way as error text, then reports a busy network.
        	QrCodeGatheringActivity.dismissProgress(activity);
        	activity.active = false;
            activity.handler.removeCallbacks(activity.timeoutTask);
            activity.doError(activity, "网络忙，请稍后再试...", true);
        }else if(message.what == 10){
        	// what 10 also stops polling before handing over to setNetWork with true.
        	QrCodeGatheringActivity.dismissProgress(activity);
        	activity.active = false;
            activity.handler.removeCallbacks(activity.timeoutTask);
            activity.setNetWork(activity, true);
        }
    }

}
