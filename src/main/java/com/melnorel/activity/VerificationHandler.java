/*
 * Reports the outcome of a verification-code check. Errors containing 重新登录 (log in again) end the
 * session. The exact text 验证码错误 (wrong verification code) reopens the verification dialog on
 * mainContext with a toast asking for re-entry. Other errors and timeouts (what 4) go to an alert,
 * what 10 marks the network as down, and success only prints a log line.
 */
package com.melnorel.activity;

import android.os.Message;
import android.widget.Toast;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class VerificationHandler extends PayMessageHandler{
	final BaseActivity activity;
	
	private VerificationHandler(BaseActivity activity) {
		this.activity = activity;
	}

	VerificationHandler(BaseActivity activity, byte b) {
		this(activity);
	}
	
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Hashtable data = (Hashtable) message.obj;
		if (message.what ==  0) {
			String errorInfo = (String) data.get("BODY/ERRORINFO");
			if (errorInfo != null && !"".equals(errorInfo)) {
				if (errorInfo.indexOf("重新登录")>=0) {
					activity.doSessionOutTime(activity);
					return;
				}else if(errorInfo.equals("验证码错误")){
					activity.showDialogVerification(activity.mainContext);	
					Toast.makeText(activity.mainContext, "验证码校验错误，请重新输入", Toast.LENGTH_LONG).show();
				}
				else {
					//弹出错误对话框
					DialogUtil.showAlert(activity.mainContext, "温馨提示", errorInfo);
				}
			}else{
				//验证码校验成功
				System.out.println("==========>>>>>>验证码验证成功!!!");
			}
		}else if (message.what ==  4) {
			DialogUtil.showAlert(activity.mainContext, "温馨提示", "网络忙，请稍后再试...");
		}else if(message.what ==  10) {
			activity.setNetWork(activity, false);
		}
	}
}
