/*
 * Handles the balance reply after a contract bank payment. It clears the requesting flag first.
 * For message code 0 with no error text, it saves the returned balances and stamps a deadline and
 * a success state into extras. It then opens the pay success detail activity and finishes the
 * current one. Error text containing "重新登录" goes to doSessionOutTime, other error text and a busy
 * network (code 4) go to an alert, and code 10 goes to setNetWork.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;

import java.util.Date;
import java.util.Hashtable;

final class PaymentBalanceHandler extends com.talrolor.pay.ui.PayMessageHandler {
	
	PaymentBalanceHandler(IposContractBankPaymentActivity varActivity) {
		this.activity=varActivity;
	}
	
	final IposContractBankPaymentActivity activity;

	@Override
	public final void handleMessage(Message varMessage) {
		// 调用到父类的信息的处理方法
		super.handleMessage(varMessage);
		
		activity.appConfig.setRequesting(false);
		
		Hashtable varResponseContent= (Hashtable)varMessage.obj;
		if(varMessage.what==0)
		{
			//处理接受回来的消息结果
			
			if("CLI99990".equals((String)varResponseContent.get("HEAD/RSPCD")))
			{
				activity.showDialogVerification(activity.self);
			}else{
				//如果需要在这里继续处理消息的相应请在这里处理；
				String varStr_ErrorInfo= (String) varResponseContent.get("BODY/ERRORINFO"); 
				if(varStr_ErrorInfo!=null&&!"".equals(varStr_ErrorInfo))
				{
						
						if(varStr_ErrorInfo.indexOf("重新登录")>=0){
							activity.doSessionOutTime(activity.self);
							
						}else{
							DialogUtil.showAlert(activity.self, "温馨提示", varStr_ErrorInfo);
						}
					
				}else{
					
					// 请求成功，获取返回的数据
					String drwTotBal = (String) varResponseContent.get("BODY/DRWTOTBAL");
					String stlBalance=(String) varResponseContent.get("BODY/STLBAL");
					 
					activity.extras.putString("drwtotbal", drwTotBal);
					// STLBAL updates the shared config only when present and non-empty, so a
					// missing value keeps the value stored earlier.
					if(stlBalance !=null && stlBalance.length() > 0){
						activity.appConfig.setStlBalance(stlBalance);
					}
					
					// The bk_coast value is also copied under the key bkcoat.
					activity.extras.putString("bkcoat", activity.extras.getString("bk_coast"));
					
					//倒计时
					activity.extras.putLong("limittime", new Date().getTime()+60*1000);
					
					activity.extras.putInt("hfpayscueessstate", 0);
					
					Intent intent = new Intent();
					// 想下一个页面传值，将属性传递到下一个界面中
					intent.putExtras(activity.extras);
					intent.setClass(activity.self, IposPaySuccessDetailAc.class);
					activity.startActivity(intent);
					activity.self.finish();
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
