/*
 * Handles the reply to an order info request for the cashier desk login activity. It first clears
 * the shared requesting flag, then routes the reply by message code. For code 0 the CLI99990
 * response code opens the verification dialog before any error text is checked. When there is no
 * error text, the order number, CREDT, PEORDNO and PEORDDT fields go into the activity's extras
 * before queryDiscountAmount runs, so that query sees them.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;

import java.util.Hashtable;

/**
 * Handles the order info reply. Errors are shown with a plain alert, and on success
 * queryDiscountAmount is called.
 */
final class CashierOrderInfoHandler extends com.talrolor.pay.ui.PayMessageHandler {
	
	CashierOrderInfoHandler(IposCashierDeskLoginActivity varActivity) {
		this.activity=varActivity;
	}
	
	final IposCashierDeskLoginActivity activity;

	@Override
	public final void handleMessage(Message varMessage) {
		// 调用到父类的信息的处理方法
		super.handleMessage(varMessage);
		// The flag is cleared before any branch, so a reply of any kind lets a new request start.
		activity.config.setRequesting(false);
		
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
						// Error text containing "重新登录" is handled as an expired session through
						// doSessionOutTime instead of being shown in an alert.
						if(varStr_ErrorInfo.indexOf("重新登录")>=0){
							activity.doSessionOutTime(activity.self); 
							
						}else{
							
							DialogUtil.showAlert(activity.self, "温馨提示", varStr_ErrorInfo);
						}
					
				}else{
					//获取返回结果
					String varStr_mallno= (String) varResponseContent.get("BODY/ORDNO"); 
					String varStr_credt= (String) varResponseContent.get("BODY/CREDT"); 
					String varStr_bankid= (String) varResponseContent.get("BODY/PEORDNO"); 
					String varStr_userphone= (String) varResponseContent.get("BODY/PEORDDT"); 
	 
					
					// The values are stored under the keys ordno, credt, peordno and peoorddt, and
					// code that reads these extras must use exactly these spellings.
					activity.extras.putString("ordno", varStr_mallno);// 保存订单编号
					activity.extras.putString("credt", varStr_credt);// 保存到参数表
					activity.extras.putString("peordno", varStr_bankid);
					activity.extras.putString("peoorddt", varStr_userphone);
 
					activity.queryDiscountAmount(); 
				}
			}
			
		}
		else if(varMessage.what==4){
			DialogUtil.showAlert(activity.self, "温馨提示", "网络忙，请稍后再试...");	
			
			}else if(varMessage.what==10){
				activity.setNetWork(activity.self, false);
			}
		
	}
}
