/*
 * Handles the red packet balance reply of the contract bank payment activity. It clears the
 * requesting flag first. For message code 0 without error text, it updates the AVLREDBAL and
 * STLBAL values in the shared config and stores DRWTOTBAL and bkcoat in extras. It then opens the
 * pay success detail activity and finishes this one. Unlike the plain balance handler, it sets no
 * limittime or success state.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;

import java.util.Hashtable;

final class PaymentRedBalanceHandler extends com.talrolor.pay.ui.PayMessageHandler {
	
	PaymentRedBalanceHandler(IposContractBankPaymentActivity varActivity) {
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
						
							
						}
						else{
							DialogUtil.showAlert(activity.self, "温馨提示", varStr_ErrorInfo);
						}
				}
				else{
					
					// 请求成功，获取返回的数据
					
					String drwTotBal = (String) varResponseContent.get("BODY/DRWTOTBAL");//总余额
					String disableBalance=(String) varResponseContent.get("BODY/AVLREDBAL");//可用余额
					
					//动态修改可使用电子红包余额
					if(disableBalance !=null && disableBalance.length() > 0){
						activity.appConfig.setAvlRedBalance(disableBalance);
					}
					
					// The intent is created before the extras are filled, but putExtras runs after
					// the last put, so the intent still carries every value.
					Intent intent = new Intent();
					
					activity.extras.putString("drwtotbal", drwTotBal);
					
					String stlBalance=(String) varResponseContent.get("BODY/STLBAL");
					if(stlBalance !=null && stlBalance.length() > 0){
						activity.appConfig.setStlBalance(stlBalance);
					}
			
					activity.extras.putString("bkcoat", activity.extras.getString("bk_coast"));
					intent.putExtras(activity.extras);
			 		// 功能页面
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
