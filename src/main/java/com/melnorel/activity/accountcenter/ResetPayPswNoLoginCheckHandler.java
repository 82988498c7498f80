/*
 * Handles the reply to the no-login validation check. For what 0 with an empty BODY/ERRORINFO, it
 * calls checkResetPayPsw with the entered phone number and SMS code; otherwise it shows the error
 * text. Code 4 shows a busy dialog and code 10 calls setNetWork with true.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * Handler for the validation check response
 */
final class ResetPayPswNoLoginCheckHandler extends PayMessageHandler {

	final ResetPayPswNoLoginActivity activity;

	private ResetPayPswNoLoginCheckHandler(ResetPayPswNoLoginActivity activity) {
		this.activity = activity;
	}

	ResetPayPswNoLoginCheckHandler(ResetPayPswNoLoginActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		@SuppressWarnings("unchecked")
		Hashtable<String, String> resultMap = (Hashtable<String, String>) msg.obj;
		if (msg.what == 0) {
			// responseCode holds the BODY/ERRORINFO text; null or empty means the check passed.
			String responseCode = resultMap.get("BODY/ERRORINFO");
			if (responseCode == null || "".equals(responseCode)) {
				activity.checkResetPayPsw(activity.activity,
						activity.phoneEditText.getText().toString(), false,
						activity.codeEditText.getText().toString());
			} else {
				DialogUtil.showAlert(activity, "温馨提示", responseCode);
			}
		} else if (msg.what == 4) {
			activity.showErroDialog(activity, "温馨提示", "网络忙，请稍后再试...");
		} else if (msg.what == 10) {
			activity.setNetWork(activity, true);
		}
	}
}
