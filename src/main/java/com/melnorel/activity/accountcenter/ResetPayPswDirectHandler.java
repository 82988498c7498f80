/*
 * Processes the server reply to the payment-password reset request and first clears the processing
 * flag that ResetPayPswDirectClickListener set. For what 0, an empty BODY/ERRORINFO means success:
 * it shows a toast and closes the question, login, no-login and current screens. An error
 * mentioning re-login starts the session timeout flow, and any other error is shown as an alert.
 * Code 4 shows a network-busy alert and code 10 calls setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;
import android.widget.Toast;

import com.melnorel.activity.login.LoginActivity;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * Handler for the reset payment password response
 */
final class ResetPayPswDirectHandler extends PayMessageHandler {

	final ResetPayPswDirectActivity activity;

	private ResetPayPswDirectHandler(ResetPayPswDirectActivity activity) {
		this.activity = activity;
	}

	ResetPayPswDirectHandler(ResetPayPswDirectActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.appConfig.setProcessing(false);
		@SuppressWarnings("unchecked")
		Hashtable<String, String> resultMap = (Hashtable<String, String>) msg.obj;
		if (msg.what == 0) {
			String errorInfo = resultMap.get("BODY/ERRORINFO");
			if (errorInfo == null || "".equals(errorInfo)) {
				Toast.makeText(activity.instance, "重置支付密码成功", Toast.LENGTH_SHORT).show();
				// Each static instance is checked for null because that screen may not be open.
				if (ResetPayPswQuestionActivity.instance != null) {
					ResetPayPswQuestionActivity.instance.finish();
				}
				if (LoginActivity.instance != null) {
					LoginActivity.instance.finish();
				}
				if (ResetPayPswNoLoginActivity.instance != null) {
					ResetPayPswNoLoginActivity.instance.finish();
				}
				activity.instance.finish();
			} else if (errorInfo.indexOf("重新登录") != -1) {
				activity.doSessionOutTime(activity.instance);
			} else {
				DialogUtil.showAlert(activity.instance, "温馨提示", errorInfo);
			}
		} else if (msg.what == 4) {
			DialogUtil.showAlert(activity.instance, "温馨提示", "网络忙，请稍后再试...");
		} else if (msg.what == 10) {
			activity.setNetWork(activity.instance, false);
		}
	}
}
