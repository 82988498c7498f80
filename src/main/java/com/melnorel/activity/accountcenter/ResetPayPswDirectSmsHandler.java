/*
 * Processes the reply to the SMS code request on the direct reset screen. For what 0 with no
 * BODY/ERRORINFO, it shows a 180-second notice and starts ResetPayPswDirectCountDownTimer.
 * Re-login errors go to doSessionOutTimexl, other errors and code 4 go to doError, and code 10
 * goes to setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 * Handler for the SMS validation response
 */
final class ResetPayPswDirectSmsHandler extends PayMessageHandler {

	final ResetPayPswDirectActivity activity;

	private ResetPayPswDirectSmsHandler(ResetPayPswDirectActivity activity) {
		this.activity = activity;
	}

	ResetPayPswDirectSmsHandler(ResetPayPswDirectActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Cleared before branching so that every outcome allows new requests.
		activity.appConfig.setProcessing(false);
		@SuppressWarnings("unchecked")
		Hashtable<String, String> resultMap = (Hashtable<String, String>) msg.obj;
		if (msg.what == 0) {
			String errorMsg = resultMap.get("BODY/ERRORINFO");
			if (errorMsg == null || "".equals(errorMsg)) {
				UiHelper.showToastWithDuration(activity,
						"短信验证码已发送，若您在180秒内未收到短信，请重新获取。", 1);
				new ResetPayPswDirectCountDownTimer(activity).start();
			} else if (errorMsg.indexOf("重新登录") >= 0) {
				activity.doSessionOutTimexl(activity, false);
			} else {
				activity.doError(activity, errorMsg, false);
			}
		} else if (msg.what == 4) {
			activity.doError(activity, "网络忙，请稍后再试...", false);
		} else if (msg.what == 10) {
			activity.setNetWork(activity, false);
		}
	}
}
