/*
 * Handles the pay amount reply for the cashier desk login activity and, on success, opens the
 * all-payment activity. Only message code 0 reads the response table. Code 4 reports a busy
 * network through doError, and code 10 calls setNetWork. Each of these calls, like the session and
 * error calls here, passes false as its last argument.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import java.util.Hashtable;

final class CashierPayAmountHandler extends com.talrolor.pay.ui.PayMessageHandler {
	
	CashierPayAmountHandler(IposCashierDeskLoginActivity varActivity) {
		this.activity=varActivity;
	}
	
	final IposCashierDeskLoginActivity activity;

	@Override
	public final void handleMessage(Message varMessage) {
		// 调用到父类的信息的处理方法
		super.handleMessage(varMessage);
		
		Hashtable varResponseContent= (Hashtable)varMessage.obj;
		if(varMessage.what==0)
		{
			
			if("CLI99990".equals((String)varResponseContent.get("HEAD/RSPCD")))
			{
				activity.showDialogVerification(activity.self);
			}else{
				//如果需要在这里继续处理消息的相应请在这里处理；
				String varStr_ErrorInfo= (String) varResponseContent.get("BODY/ERRORINFO"); 
				if(varStr_ErrorInfo!=null&&!"".equals(varStr_ErrorInfo))
				{
					//跳转到登录界面进行一系列的处理
					
					if(varStr_ErrorInfo.indexOf("重新登录")>=0){
						activity.doSessionOutTimexl(activity.self, false);
						
						
					}else{
						
						activity.doError(activity.self, varStr_ErrorInfo, false);
					}
				}else{
					// 如果正常就进行具体的消息处理
					String payAmount =(String) varResponseContent.get("BODY/PAYAMT");// 支付金额
					// PAYAMT is stored as jf_balance, and every value gathered so far in extras is
					// then copied into the intent for the next activity.
					activity.extras.putString("jf_balance", payAmount);
					
					Intent intent = new Intent();
					intent.putExtras(activity.extras);
					intent.setClass(activity.self, IposCashierDeskAllPaymentActivity.class);
					activity.startActivity(intent);
				}
			}
			
		}else if(varMessage.what==4){
			activity.doError(activity.self, "网络忙，请稍后再试...", false);
		}else if(varMessage.what==10){
			activity.setNetWork(activity.self, false);
		}
	}
}
