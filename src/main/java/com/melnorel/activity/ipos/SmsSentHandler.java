/*
 * Handles the reply to an SMS code request. It clears the requesting flag set by
 * SmsCodeClickListener. On success it stores BODY/SMSJRNNO in smsJournalNo, shows a toast and
 * starts a new 180-second SmsCountDownTimer. An expired session goes to doSessionOutTimexl with
 * true, while other errors, code 4 and code 10 are handled as in the balance handlers.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class SmsSentHandler extends com.talrolor.pay.ui.PayMessageHandler {
	
	SmsSentHandler(IposContractBankPaymentActivity varActivity) {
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
							activity.doSessionOutTimexl(activity.self, true);
							
						}else
						{
							DialogUtil.showAlert(activity.self, "温馨提示", varStr_ErrorInfo);
							
						}
					
				}else{
					// 正确取值
					activity.smsJournalNo = (String) varResponseContent.get("BODY/SMSJRNNO");
					UiHelper.showToastWithDuration(activity.self, "短信验证码已发送", 1);
					// The countdown starts only after a successful send, so a failed request
					// starts no countdown.
					new SmsCountDownTimer(activity).start();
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
