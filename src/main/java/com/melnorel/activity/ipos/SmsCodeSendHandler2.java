/*
 * Handles the reply to an SMS code request on the security screen. It always clears busy first. A
 * successful reply shows a toast and starts a 180-second SmsCountDownTimer2 that locks the
 * get-code button. Errors go to session timeout or doError, what 4 shows a busy-network error, and
 * what 10 calls setNetWork.
 */
package com.melnorel.activity.ipos;

import android.widget.Toast;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class SmsCodeSendHandler2 extends PayMessageHandler 
{

	final SecurityAuthenticationMessageActivity activity;

	private SmsCodeSendHandler2(
			SecurityAuthenticationMessageActivity securityAuthenticationMessageActivity) {
		this.activity = securityAuthenticationMessageActivity;
	}

	SmsCodeSendHandler2(
			SecurityAuthenticationMessageActivity securityAuthenticationMessageActivity, byte marker) {
		this(securityAuthenticationMessageActivity);
	}

	@Override
	public final void handleMessage(android.os.Message msg) 
	{
		super.handleMessage(msg);
	
		// Busy is cleared for every message kind, including ones not handled below.
		activity.config.setBusy(false);
	
		Hashtable retTable = (Hashtable)msg.obj;
		
		
		if(msg.what==0){
			String info = (String)retTable.get("BODY/ERRORINFO");
			if(info==null||"".equals(info))
			{
				// The 180 seconds in the message match the timer's 180000 ms, so the button
				// unlocks when the text says a new code may be requested.
				UiHelper.showToastWithDuration(activity, "验证码已发送，若您在180秒内未收到短信验证码，请重新获取", Toast.LENGTH_LONG);
				
				SmsCountDownTimer2 timer = new SmsCountDownTimer2(activity);
				 timer.start(); 
				
			}else
			{	
				if(info!=null&&info.indexOf("重新登录")>=0)
				{
					activity.doSessionOutTimexl(activity, false);
				}else{
					activity.doError(activity,info,false);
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
