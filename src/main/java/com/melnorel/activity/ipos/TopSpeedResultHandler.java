/*
 * Handles the reply to enabling the fast-payment security binding. On success it stores bind flag
 * "1" in config and in the fast-payment database for this mobile number. It then opens
 * TopSpeedPaymentActivity or verifies the pay password, depending on intent extras, and finishes
 * SecurityAuthenticationActivity.instance if set. Errors go to session timeout or doError; what 4
 * and 10 report network problems.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;

import com.melnorel.activity.serviceapp.TopSpeedPaymentActivity;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.TransactionInfo;

import java.util.Hashtable;

final class TopSpeedResultHandler extends PayMessageHandler 
{

	final SecurityAuthenticationMessageActivity activity;

	private TopSpeedResultHandler(
			SecurityAuthenticationMessageActivity securityAuthenticationMessageActivity) {
		this.activity = securityAuthenticationMessageActivity;
	}

	TopSpeedResultHandler(
			SecurityAuthenticationMessageActivity securityAuthenticationMessageActivity, byte marker) {
		this(securityAuthenticationMessageActivity);
	}

	@Override
	public final void handleMessage(android.os.Message msg) 
	{
		super.handleMessage(msg);
		// Busy is cleared before any branch, so every reply kind re-enables requests.
		activity.config.setBusy(false); 

		Hashtable retTable = (Hashtable)msg.obj;
		
		
		if(msg.what==0){
			String errorInfo = (String)retTable.get("BODY/ERRORINFO");
			if(errorInfo==null||"".equals(errorInfo))
			{
				activity.config.setBindMac("1");
				TopSpeedPaymentDbHelper dbHelper = new TopSpeedPaymentDbHelper(activity);
			    // The record is keyed by the mobile number as its order name, with quantity 1.
			    TransactionInfo info = new TransactionInfo();
			    info.setOrderName(activity.config.getMobileNo());
				info.setQuantity(1);
				
				dbHelper.updateSecurityFlag(info);//将设置支持协议支付标志1写数据库
				
				Intent intent2 = activity.getIntent();
				String topSpeedFlag = intent2.getStringExtra("topSpeedLayout");
				String noLoginTopSpeedFlag = intent2.getStringExtra("nologinTopSpeedLayout");
				// Either launch extra being present is enough to go to the fast-payment screen;
				// without both, the flow continues with password verification here.
				if(topSpeedFlag!=null||noLoginTopSpeedFlag!=null){
					Intent intent = new Intent();
					intent.setClass(activity, TopSpeedPaymentActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}else{
					activity.verifyPayPassword();
				}
				// Runs in both branches, so the earlier authentication screen is closed whether or
				// not this one finishes.
				if(SecurityAuthenticationActivity.instance!=null)
					SecurityAuthenticationActivity.instance.finish();
				
			}else
			{	
				// Error text containing 重新登录 means the session has expired; other text is passed
				// to doError.
				if(errorInfo!=null&&errorInfo.indexOf("重新登录")>=0)
				{
					activity.doSessionOutTimexl(activity, false);
				}else{
					activity.doError(activity,errorInfo,false);
				}
				
			}
		}else if(msg.what==4)
		{
			activity.doError(activity,"网络忙，请稍后再试...",false);
			
		}else if (msg.what==10) {
			activity.setNetWork(activity, false);
		}
		
	
		
	}
}
