/*
 * Handles the reply message of the register request on the registration screen. It clears the busy
 * flag first. For what 0, it reads the reply Hashtable: a non-empty BODY/ERRORINFO is shown in an
 * alert; otherwise the validation screen opens with the trimmed phone number and code. For what 4,
 * a network-busy alert appears.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class RegisterResultHandler extends PayMessageHandler{
	private final RegisterActivity activity;

	RegisterResultHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// The flag is cleared before any branch, so another request can start whatever the
		// outcome.
		this.activity.config.setBusy(false);
		Hashtable receiveHashtable = (Hashtable) message.obj;
		if (0 == message.what) {
			receiveHashtable.get("HEAD/RSPCD");
			String bDErrorinfo = (String) receiveHashtable.get("BODY/ERRORINFO");
			if ((bDErrorinfo != null) && !"".equals(bDErrorinfo)) {
				DialogUtil.showAlert(this.activity, "温馨提示", bDErrorinfo);
			} else {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("registphone", this.activity.phoneEdit.getText().toString().trim());
				bundle.putString("validationcode", this.activity.yzmEdit.getText().toString().trim());
				intent.putExtras(bundle);
				intent.setClass(this.activity, ValidationRegistAc.class);
				this.activity.startActivity(intent);
			}
		} else if (4 == message.what) {
			DialogUtil.showAlert(this.activity, "温馨提示",
					"网络忙，请稍后再试...");
		}
	}
}
