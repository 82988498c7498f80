/*
 * Handles the reply to setting a default delivery address for DeliAddressDetailActivity. The
 * CLI99990 code, the error text and message codes 4 and 10 are handled the same way as in
 * DeleteAddressHandler. Success shows a toast, sets ManageDeliAddressActivity.refreshState to 1
 * and finishes the activity.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class SetDefaultAddressHandler extends PayMessageHandler {

	final DeliAddressDetailActivity activity;

	SetDefaultAddressHandler(DeliAddressDetailActivity deliaddressdetailactivity) {
		activity = deliaddressdetailactivity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Hashtable hashtable = (Hashtable) message.obj;
		if (message.what == 0) {
			if ("CLI99990".equals((String) hashtable.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity.context);
			} else {
				String s = (String) hashtable.get("BODY/ERRORINFO");
				if (s != null && !"".equals(s)) {
					// The session ID status is reset before the timeout flow runs, so
					// doSessionOutTime starts from a cleared session.
					if (s.indexOf("重新登录") != -1) {
						activity.resetSessionIDStatus();
						activity.doSessionOutTime(activity.context);
					} else {
						DialogUtil.showDismissableAlert(activity.context, "温馨提示", s);
					}
				}
				else
				{
					UiHelper.showToast(activity.context, "设为默认地址成功").show();
					// refreshState 1 marks a default change. Unlike deletion, no activity result is
					// set before finishing.
					ManageDeliAddressActivity.refreshState=1;
					activity.finish();
				}
				
			}
		} else if (message.what == 4) {
			DialogUtil.showAlert(activity.context, "温馨提示", "网络忙，请稍后再试...");
		} else if (message.what == 10) {
			// Message code 10 calls setNetWork on the activity with true, the same as in
			// DeleteAddressHandler.
			activity.setNetWork(activity, true);
		}
	}
}
