/*
 * Handles the order-detail reply for a code payment. On success, it copies the reply fields into
 * intentExtras, starts either SecurityAuthenticationActivity or IposCashierDeskAllPaymentActivity
 * with them, and finishes. Error text, what 4 and what 10 only report and leave the activity open.
 * Re-login text goes to doSessionOutTime.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class QrCodePaymentResponseHandler extends PayMessageHandler {
    
   
    
    private QrCodePaymentResponseHandler(QrCodePaymentActivity activity) {
		super();
		this.activity = activity;
	}

    QrCodePaymentResponseHandler(QrCodePaymentActivity activity, byte flag) {
        this(activity);
    }
    
    final QrCodePaymentActivity activity;

    @SuppressWarnings("unchecked")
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
                    if(errorinfo.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTime(activity);
                    }else{
                    	DialogUtil.showAlert(activity, "温馨提示", errorinfo);
                    }
                }else{
                	// TXNAMT is copied three times (paycharge, chargeValue, jf_balance) and
                	// OPPMBLNO twice (payphonnum, phoneNum), so the next screen can read either
                	// form.
                	activity.intentExtras.putString("ordno", (String)data.get("BODY/ORDNO"));
                	activity.intentExtras.putString("payphonnum", (String)data.get("BODY/OPPMBLNO"));
                	activity.intentExtras.putString("paycharge", (String)data.get("BODY/TXNAMT"));
                	// RCVDT is checked after TRNDT, so when both are non-empty RCVDT wins: TRNDT
                	// "A" and RCVDT "B" leave "B". When both are empty, startdata keeps any
                	// earlier value.
                	if(data.get("BODY/TRNDT") != null && ((String)data.get("BODY/TRNDT")).length()>0){
                		activity.intentExtras.putString("startdata", (String)data.get("BODY/TRNDT"));
                	}
                	if(data.get("BODY/RCVDT") != null && ((String)data.get("BODY/RCVDT")).length()>0){
                		activity.intentExtras.putString("startdata", (String)data.get("BODY/RCVDT"));
                	}
                	activity.intentExtras.putString("failturedata", (String)data.get("BODY/ORDEXPDT"));
                	activity.intentExtras.putString("paywhy", (String)data.get("BODY/RMK"));
                	activity.intentExtras.putString("ordstsnm", (String)data.get("BODY/ORDSTSNM"));
                	activity.intentExtras.putString("ordsts", (String)data.get("BODY/ORDSTS"));
                	// phoneNum and chargeValue are single-element arrays built from the same reply
                	// fields.
                	activity.intentExtras.putStringArray("phoneNum", new String[] { (String)data.get("BODY/OPPMBLNO") });
                	activity.intentExtras.putStringArray("chargeValue", new String[] { (String)data.get("BODY/TXNAMT") });
                	activity.intentExtras.putString("jf_balance", (String)data.get("BODY/TXNAMT"));
                	// goods, paytype and qrCodepaymentforLoginIpos are fixed values, not taken
                	// from the reply.
                	activity.intentExtras.putString("goods", "条码支付");
                	activity.intentExtras.putString("paytype", "01");
                	activity.intentExtras.putString("qrCodepaymentforLoginIpos", "yes");
                	
                	Intent intent = new Intent();
    				// Security authentication runs only when auth mode is "0" and both user and
    				// key are set. getIsBind must not return null, since equals is called on it.
    				if(activity.appConfig.getIsBind().equals("0") 
    				        && activity.appConfig.getMobileNo() != null && activity.appConfig.getLoginPassword() != null){
    					intent.setClass(activity, SecurityAuthenticationActivity.class);
    				}else{
    					intent.setClass(activity, IposCashierDeskAllPaymentActivity.class);
    				}
    				// The intent receives the mappings from intentExtras, whichever target class
    				// was chosen.
    				intent.putExtras(activity.intentExtras);
    				activity.startActivity(intent);
    				// The activity finishes after the next one starts, so it does not remain
    				// behind it.
    				activity.finish();
                }
            }
        }else if(message.what == 4){
            // what 4 only shows a busy-network alert, with no state change.
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
        }else if(message.what == 10){
            // setNetWork receives false here, unlike the polling handlers, which pass true.
            activity.setNetWork(activity, false);
        }
    }

}
