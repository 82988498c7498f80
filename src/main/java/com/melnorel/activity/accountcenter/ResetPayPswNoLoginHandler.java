/*
 * Handles the reply to the no-login SMS code request after clearing the processing flag. For what
 * 0 with an empty BODY/ERRORINFO, it marks the code as requested, enables next if a code is
 * already typed, shows a notice and starts the 180-second countdown. Re-login errors start the
 * session timeout flow, and other errors are shown in an alert. Code 4 gives a busy alert and code
 * 10 calls setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 * Handler for the SMS code request response
 */
final class ResetPayPswNoLoginHandler extends PayMessageHandler {

	final ResetPayPswNoLoginActivity activity;

	ResetPayPswNoLoginHandler(ResetPayPswNoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.appConfig.setProcessing(false);
		@SuppressWarnings("unchecked")
		Hashtable<String, Object> resultMap = (Hashtable<String, Object>) msg.obj;
		if (msg.what == 0) {
			String responseCode = (String) resultMap.get("BODY/ERRORINFO");
			if (responseCode == null || "".equals(responseCode)) {
				ResetPayPswNoLoginActivity.markCodeRequested(activity);
				if (activity.codeEditText.getText().toString().length() > 0) {
					activity.nextButton.setEnabled(true);
				}
				UiHelper.showToastWithDuration(activity.activity,
						"短信验证码已发送，若您在180秒内未收到短信，请重新获取", 0x1);
				new ResetPayPswNoLoginCountDownTimer(activity).start();
				return;
			}
			if (responseCode.indexOf("重新登录") >= 0) {
				activity.doSessionOutTimexl(activity.activity, true);
				return;
			}
			// An error saying the code was already sent or should be fetched again still marks it
			// as requested, then falls through to the alert.
			if (responseCode.indexOf("短信验证码已下发") >= 0 || responseCode.indexOf("重新获取") >= 0) {
				ResetPayPswNoLoginActivity.markCodeRequested(activity);
			}
			DialogUtil.showAlert(activity.activity,
					"温馨提示", responseCode);
		} else if (msg.what == 4) {
			DialogUtil.showAlert(activity.activity,
					"温馨提示", "网络忙，请稍后再试...");
		} else if (msg.what == 10) {
			activity.setNetWork(activity.activity, false);
		}
	}
}
