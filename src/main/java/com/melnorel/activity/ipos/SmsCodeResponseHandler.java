/*
 * Handles the reply to an SMS code request. On success it calls markWaitingSms, shows a long toast
 * about the 180-second window and starts a new SmsCodeTimer. Error texts, a busy network and a
 * network failure show alerts or the network notice instead.
 */
package com.melnorel.activity.ipos;

import android.os.Message;
import android.widget.Toast;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 * 手机语音支付  短信验证码处理
 * 
 */
final class SmsCodeResponseHandler extends PayMessageHandler {
	final IposNoLoginYYpayAc activity;

	SmsCodeResponseHandler(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.appConfig.setLoading(false);
		Hashtable<String, Object> ht = (Hashtable<String, Object>)msg.obj;
		if(msg.what == 0){
			// errorInfo is read before the code check but used only when the code is not CLI99990.
			String errorInfo = (String)ht.get("BODY/ERRORINFO");
			String rspCode = (String) ht.get("HEAD/RSPCD");
			if ("CLI99990".equals(rspCode)) {
				activity.showDialogVerification(activity);
			} else {
				if(errorInfo!=null && !"".equals(errorInfo)){
					DialogUtil.showAlert(activity, "温馨提示", errorInfo);
				} else{
					IposNoLoginYYpayAc.markWaitingSms(activity);
					UiHelper.showToastWithDuration(activity, "验证码已发送，若您在180秒内未收到短信，请重新获取", Toast.LENGTH_LONG);
				    // Each successful reply starts its own SmsCodeTimer.
				    new SmsCodeTimer(activity).start();
				}
			} 
		} else if (msg.what == 4) {
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		}else if(msg.what == 10){
			activity.setNetWork(activity, false);
		}
	}
}
