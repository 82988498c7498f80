/*
 * Handles the reply to the question screen's SMS code request after clearing the processing flag.
 * For what 0, a HEAD/RSPCD of CLI99990 opens the verification dialog. Otherwise an empty
 * BODY/ERRORINFO marks the code as sent, may enable next, shows a notice and starts
 * ResetPayPswQuestionCountDownTimer. Re-login errors start the session timeout flow, other errors
 * and code 4 go to doError, and code 10 goes to setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 * Handler for the SMS code request response
 */
final class ResetPayPswQuestionHandler extends PayMessageHandler {

	final ResetPayPswQuestionActivity activity;

	ResetPayPswQuestionHandler(ResetPayPswQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.appConfig.setProcessing(false);
		@SuppressWarnings("unchecked")
		Hashtable<String, String> resultMap = (Hashtable<String, String>) msg.obj;
		if (msg.what == 0) {
			String errorMsg = resultMap.get("BODY/ERRORINFO");
			String errorCode = resultMap.get("HEAD/RSPCD");
			// Checked first, so this code takes over even when BODY/ERRORINFO is empty.
			if ("CLI99990".equals(errorCode)) {
				activity.showDialogVerification(activity);
			} else if (errorMsg == null || "".equals(errorMsg)) {
				ResetPayPswQuestionActivity.markCodeSent(activity);
				if (activity.codeEditText.getText().toString().length() > 0) {
					activity.nextButton.setEnabled(true);
				}
				UiHelper.showToastWithDuration(activity.activity, "验证码已发送，若您在180秒内未收到短信，请重新获取", 1);
				new ResetPayPswQuestionCountDownTimer(activity).start();
			} else if (errorMsg.indexOf("重新登录") >= 0) {
				activity.doSessionOutTimexl(activity.activity, true);
			} else {
				activity.doError(activity.activity, errorMsg, true);
			}
		} else if (msg.what == 4) {
			activity.doError(activity.activity, "网络忙，请稍后再试...", true);
		} else if (msg.what == 10) {
			activity.setNetWork(activity.activity, false);
		}
	}
}
