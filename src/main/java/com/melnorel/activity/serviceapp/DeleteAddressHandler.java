/*
 * Handles the reply to a delivery-address deletion for DeliAddressDetailActivity. A CLI99990 code
 * shows the verification dialog. If the error text contains 重新登录 (log in again), the session ID
 * status is reset and the timeout flow runs; any other error text is shown in a dismissable alert.
 * An empty or missing error text counts as success: a toast is shown, the result is set,
 * ManageDeliAddressActivity is flagged and the screen closes.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class DeleteAddressHandler extends PayMessageHandler {

	final DeliAddressDetailActivity activity;

	DeleteAddressHandler(DeliAddressDetailActivity deliaddressdetailactivity) {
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
					// The session ID status is reset before doSessionOutTime is called, so the
					// timeout flow starts from an already cleared session.
					if (s.indexOf("重新登录") != -1) {
						activity.resetSessionIDStatus();
						activity.doSessionOutTime(activity.context);
					} else {
						DialogUtil.showDismissableAlert(activity.context, "温馨提示", s);
					}
				}
				else
				{
					
				UiHelper.showToast(activity.context, "删除收货地址成功").show();
				// -1 is RESULT_OK. refreshState -1 marks a deletion, while the set-default path
				// stores 1.
				activity.setResult(-1);
				ManageDeliAddressActivity.refreshState=-1;
				activity.finish();
				}
			}
		} else if (message.what == 4) {
			DialogUtil.showAlert(activity.context, "温馨提示", "网络忙，请稍后再试...");
		} else if (message.what == 10) {
			// Message code 10 calls setNetWork on the activity with true.
			activity.setNetWork(activity, true);
		}
	}
}
